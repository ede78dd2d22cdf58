/*
 * Declares two calls whose ids are all passed as Strings rather than numbers; both take pid.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface SalesControl {

    //获取楼盘详情
    void sellDetail(Context context, String region_id, String pid);

    //筛选楼盘
    void screenBuilding(Context context, String period_id, String pid, String building_id);
}
