/*
 * Hot search entries arrive as MallHistorySearchBean items; method names match MallHistoryView but
 * types differ.
 */
package com.za.house.netView;

import com.za.house.model.MallHistorySearchBean;

import java.util.List;

public interface MallHistorySearchView {
    // 商城中心热搜首页列表
    void changerecordSucceed(List<MallHistorySearchBean> list);
    void changerecordFaild();

}
