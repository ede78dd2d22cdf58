package com.za.house.presenter.presenter;

import android.content.Context;

public interface SelectCity {

    /**
     * Unlike the other interfaces, page comes before the Context argument.
     */
    void selectcity(int page, Context context, Integer id);
}
