/*
 * Declares a single method that receives only a Context.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface Personaldata {

    void personaldata(Context context);
}
