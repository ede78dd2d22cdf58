/*
 * Declares one call whose sole parameter is a Context instance.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface MallHistory {

    void changerecord(Context context);
}
