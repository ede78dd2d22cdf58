package com.za.house.presenter.presenter;

import android.content.Context;

public interface MessageListNew {

    /**
     * Argument order is limit then page, unlike NewsList.alist.
     */
    void newswx(Context context, int limit, int page, int type);
}
