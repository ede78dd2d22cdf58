/*
 * Declares a single call that takes a Context and an int id.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface CustomerProgress {

    //点击获取客户详情
    void details(Context context, int id);
}
