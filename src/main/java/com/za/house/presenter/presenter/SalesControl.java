package com.za.house.presenter.presenter;

import android.content.Context;

/**
 * Ids, stages and filter values are all passed as Strings, not numbers.
 */
public interface SalesControl {

    //获取楼盘详情
    void sellDetail(Context context, String id, String stag);

    //筛选楼盘
    void screenBuilding(Context context, String price, String location, String saleStatus);
}
