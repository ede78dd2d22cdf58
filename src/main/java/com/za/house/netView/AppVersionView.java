/*
 * Receives an update check result as an AppVersionBean, or a bare failure.
 */
package com.za.house.netView;

import com.za.house.model.AppVersionBean;

// App版本更新
public interface AppVersionView {
    void appVersionSucceed(AppVersionBean data);
    void appVersionFaild();
}
