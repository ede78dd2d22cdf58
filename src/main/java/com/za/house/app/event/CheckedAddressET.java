/*
 * Carries one AddressListBean, passed to the constructor and returned unchanged by getBean.
 */
package com.za.house.app.event;

import com.za.house.model.AddressListBean;

public class CheckedAddressET {
    AddressListBean bean;

    public AddressListBean getBean() {
        return bean;
    }

    public CheckedAddressET(AddressListBean bean) {
        this.bean = bean;
    }
}
