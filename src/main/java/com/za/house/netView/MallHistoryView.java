/*
 * Exchange records arrive as MallHistoryBean items, or a failure with no details.
 */
package com.za.house.netView;

import com.za.house.model.MallHistoryBean;

import java.util.List;

public interface MallHistoryView {
    // 兑换记录
    void changerecordSucceed(List<MallHistoryBean> list);
    void changerecordFaild();

}
