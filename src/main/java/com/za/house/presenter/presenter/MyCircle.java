/*
 * Declares one method with just a Context as its argument.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface MyCircle {

    void mecircle(Context context);
}
