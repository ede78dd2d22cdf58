/*
 * Delivers the historical customer list as HistoryCustomerBean items, or a failure without
 * details.
 */
package com.za.house.netView;

import com.za.house.model.HistoryCustomerBean;

import java.util.List;

// 平台历史客户
public interface HistoryCustomerView {
    void historykhSucceed(List<HistoryCustomerBean> list);
    void historykhFaild();
}
