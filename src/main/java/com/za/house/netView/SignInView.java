/*
 * The score summary arrives as a SignInBean, while signing in returns a String; each has a
 * failure.
 */
package com.za.house.netView;

import com.za.house.model.SignInBean;

public interface SignInView {
    //个人声望分和签到总分
    void signintegralSucceed(SignInBean bean);
    void signintegralFaild();
    // 签到
    void addsignintSucceed(String snum);
    void addsignintFaild();
}
