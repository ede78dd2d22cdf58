/*
 * Declares a single call needing nothing beyond a Context.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface Recommend {

    void ruleMessage(Context context);

}
