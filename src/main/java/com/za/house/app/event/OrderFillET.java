/*
 * Carries one OrderFillBean, passed in and read back through getBean.
 */
package com.za.house.app.event;

import com.za.house.model.OrderFillBean;

public class OrderFillET {

    OrderFillBean bean;

    public OrderFillBean getBean() {
        return bean;
    }

    public OrderFillET(OrderFillBean bean) {
        this.bean = bean;
    }
}
