package com.za.house.netView;

import com.za.house.model.InviteFriendBean;

// 邀请好友
public interface InviteFriendView {
    // 成功回调
    void invitefriendSucceed(InviteFriendBean bean);
    // 失败回调
    void invitefriendFaild();
}
