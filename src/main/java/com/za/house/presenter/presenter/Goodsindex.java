package com.za.house.presenter.presenter;

import android.content.Context;

public interface Goodsindex {

    /**
     * type is a primitive int, so a type is always supplied.
     */
    void goodsindex(Context context, int type);
}
