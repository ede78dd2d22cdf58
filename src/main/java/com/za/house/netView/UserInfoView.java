/*
 * Logout and image upload each report a data-free success or failure.
 */
package com.za.house.netView;

// 个人中心--退出登录&上传图片
public interface UserInfoView {
    // 退出登录
    void logoutSucceed();
    void logoutFaild();
    // 上传图片
    void uploadimgSucceed();
    void uploadimgFaild();
}
