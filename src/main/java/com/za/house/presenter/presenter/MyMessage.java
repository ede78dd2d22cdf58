/*
 * Declares one Context-only call with no other arguments.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface MyMessage {

    void index(Context context);

}
