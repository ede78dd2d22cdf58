/*
 * Declares one call taking a Context and a String name.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface MallHistorySearch {

    void changesearch(Context context, String name);

}
