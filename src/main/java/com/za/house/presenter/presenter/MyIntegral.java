/*
 * Declares a single call whose only parameter is a Context.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface MyIntegral {

    void myintegrals(Context context);
}
