/*
 * Declares one method that needs only a Context to run.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface Iswork {

    void iswork(Context context);
}
