/*
 * Delivers the nested ListBean entries of MessageListBean, not the outer bean, or a failure.
 */
package com.za.house.netView;

import com.za.house.model.MessageListBean;

import java.util.List;

// 消息列表
public interface MessageListView {
    void newsSucceed(List<MessageListBean.ListBean> list);
    void newsFaild();
}
