/*
 * Declares two calls: one takes a String id, the other only a Context.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface MyCoupon {

    void getCoupon(Context context, String id);

    void coupon(Context context);
}
