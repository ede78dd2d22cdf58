/*
 * Declares two calls, each taking only a Context argument.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface SignIn {

    void signintegral(Context context);

    void addsignint(Context context);
}
