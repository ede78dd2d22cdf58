/*
 * Carries one OrderSubmitBean, given to the constructor and read back through getBean.
 */
package com.za.house.app.event;

import com.za.house.model.OrderSubmitBean;

public class OrderSubmitET {

    OrderSubmitBean bean;

    public OrderSubmitBean getBean() {
        return bean;
    }

    public OrderSubmitET(OrderSubmitBean bean) {
        this.bean = bean;
    }
}
