/*
 * Logout outcome callbacks, neither of which carries any data.
 */
package com.za.house.netView;

public interface LogoutView {
    void logoutSucceed();
    void logoutFaild();
}
