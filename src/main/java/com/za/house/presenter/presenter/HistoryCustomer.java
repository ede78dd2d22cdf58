/*
 * Declares one call whose only argument is an Android Context.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface HistoryCustomer {

    //历史上传客户信息
    void historykh(Context context);
}
