/*
 * Carries one MyCouponBean, set by the constructor and returned unchanged by getBean.
 */
package com.za.house.app.event;

import com.za.house.model.MyCouponBean;

public class MyCouponSuccessET {

    MyCouponBean bean;

    public MyCouponSuccessET(MyCouponBean bean) {
        this.bean = bean;
    }

    public MyCouponBean getBean() {
        return bean;
    }
}
