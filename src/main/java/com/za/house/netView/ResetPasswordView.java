/*
 * Password change outcome, reported as data-free success or failure callbacks.
 */
package com.za.house.netView;

public interface ResetPasswordView {
    void changepwdSucceed();
    void changepwdFaild();
}
