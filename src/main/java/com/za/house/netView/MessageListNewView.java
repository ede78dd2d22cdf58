/*
 * Delivers message entries as MessageListNewBean items, or a failure.
 */
package com.za.house.netView;

import com.za.house.model.MessageListNewBean;

import java.util.List;

// 消息列表
public interface MessageListNewView {
    void newswxSucceed(List<MessageListNewBean> list);
    void newswxFaild();
}
