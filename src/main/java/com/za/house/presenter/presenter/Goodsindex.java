package com.za.house.presenter.presenter;

import android.content.Context;

public interface Goodsindex {

    /**
     * page is a primitive int, so a page is always supplied.
     */
    void goodsindex(Context context, int page);
}
