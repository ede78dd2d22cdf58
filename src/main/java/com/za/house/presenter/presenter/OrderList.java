/*
 * Declares one call taking a Context and a boxed Integer status.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface OrderList {

    void my_order(Context context, Integer status);
}
