/*
 * Declares one call taking a Context and an int id.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface ProductCollect {

    void changecollect(Context context, int id);
}
