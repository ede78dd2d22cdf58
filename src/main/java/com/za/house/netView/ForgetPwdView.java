package com.za.house.netView;

//忘记密码
public interface ForgetPwdView {
    // 获取验证码
    void verifycodeFaild();
    // 获取验证码成功回调
    void verifycodeSucceed(int status);
    // 重置密码
    void resettingFaild();
    // 重置密码成功回调
    void resettingSucceed(int status);

}
