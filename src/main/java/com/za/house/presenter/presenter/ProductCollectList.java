/*
 * Declares one call with only a Context as its input.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface ProductCollectList {

    void collectgoods(Context context);

}
