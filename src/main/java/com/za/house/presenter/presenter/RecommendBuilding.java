/*
 * Declares one method whose only argument is a Context.
 */
package com.za.house.presenter.presenter;

import android.content.Context;

public interface RecommendBuilding {

    //获取所有推荐的楼盘列表
    void buillist(Context context);

}
