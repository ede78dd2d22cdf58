package com.za.house.presenter.presenter;

import android.content.Context;

public interface MessageListNew {

    /**
     * Argument order is page then limit, as in NewsList.alist.
     */
    void newswx(Context context, int mtype, int page, int limit);
}
