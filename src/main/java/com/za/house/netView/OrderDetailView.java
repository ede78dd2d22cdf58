/*
 * Order details arrive as an OrderDetailBean; coupon data comes through a separate success-only
 * callback.
 */
package com.za.house.netView;

import com.za.house.model.OrderCouponBean;
import com.za.house.model.OrderDetailBean;

// 订单详情
public interface OrderDetailView {
    void orderdetailSucceed(OrderDetailBean bean);
    void orderdetailFaild();

    void orderCouponSucceed(OrderCouponBean bean);

}
