/*
 * No fields at all; an instance is identified solely by its type.
 */
package com.za.house.app.event;

public class MyCouponOnRefreshET {
    //我的优惠券 刷新
    public MyCouponOnRefreshET() {
    }
}
