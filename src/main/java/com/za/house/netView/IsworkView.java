/*
 * Reports a work status as an int on success, or a bare failure.
 */
package com.za.house.netView;

// 是否工作
public interface IsworkView {
    void isworkSucceed(int status);
    void isworkFaild();

}
