/*
 * Carries one AddressListBean, set by the constructor and read back through getBean.
 */
package com.za.house.app.event;

import com.za.house.model.AddressListBean;

public class AddressEditET {

    AddressListBean bean;


    public AddressEditET(AddressListBean bean) {
        this.bean = bean;
    }

    public AddressListBean getBean() {
        return bean;
    }
}
