/*
 * Declares two calls, each taking a Context and a boxed Integer id.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface ProductDetail {

    void orderfill(Context context, Integer id);

    void gooddetail(Context context, Integer id);

}
