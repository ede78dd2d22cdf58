package com.za.house.presenter.presenter;

import android.content.Context;

public interface SelectCity {

    /**
     * Unlike the other interfaces, type comes before the Context argument.
     */
    void selectcity(int type, Context context, Integer region_id);
}
