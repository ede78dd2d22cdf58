/*
 * Sales detail delivers projects, periods and a map of fastjson arrays keyed by string; building
 * screening returns only that map. Each has its own failure.
 */
package com.za.house.netView;

import com.alibaba.fastjson.JSONArray;
import com.za.house.model.SalePeriodListBean;
import com.za.house.model.SaleProjectListBean;

import java.util.List;
import java.util.Map;

// 销售管控大盘
public interface SalesControlView {
    // 销售情况详情
    void sellDetailSucceed(List<SaleProjectListBean> proList, List<SalePeriodListBean> timeList, Map<String, JSONArray> numList);
    void sellDetailFaild();
    // 筛选楼盘
    void screenBuildingSucceed(Map<String, JSONArray> numList);
    void screenBuildingFaild();
}
