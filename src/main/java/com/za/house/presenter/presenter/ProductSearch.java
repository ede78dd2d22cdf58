/*
 * Declares one call taking a Context and a String name.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface ProductSearch {

    void goodsearch(Context context, String name);
}
