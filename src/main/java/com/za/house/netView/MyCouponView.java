/*
 * Coupon query and coupon claim each get their own success and failure callbacks.
 */
package com.za.house.netView;

import com.za.house.model.MyCouponBean;

public interface MyCouponView {
    void couponSucceed(MyCouponBean data);
    void couponFaild();
    // 领取优惠券
    void getCouponSucceed();
    void getCouponFaild();
}
