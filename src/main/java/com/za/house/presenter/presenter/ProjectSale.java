package com.za.house.presenter.presenter;

import android.content.Context;

/**
 * page, projectStatus and sortType are boxed, so each may be null.
 */
public interface ProjectSale {

    //获取项目内销售
    void projectsale(Context context, Integer page, String projectName, Integer projectStatus, Integer sortType);
}
