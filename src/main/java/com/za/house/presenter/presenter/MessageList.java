package com.za.house.presenter.presenter;

import android.content.Context;

/**
 * news takes a primitive int mtype, so callers cannot pass null.
 */
public interface MessageList {

    // 获取消息列表
    void news(Context context, int mtype);
}
