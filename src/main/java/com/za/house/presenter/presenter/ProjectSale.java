package com.za.house.presenter.presenter;

import android.content.Context;

/**
 * pid, page and pageSize are boxed, so each may be null.
 */
public interface ProjectSale {

    //获取项目内销售
    void projectsale(Context context, Integer pid, String keyword, Integer page, Integer pageSize);
}
