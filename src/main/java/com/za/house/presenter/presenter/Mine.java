/*
 * Declares a single Context-only call with no other input.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface Mine {

    void index_center(Context context);
}
