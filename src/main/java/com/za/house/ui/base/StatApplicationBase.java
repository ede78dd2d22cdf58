/*
 * Application base whose subclasses supply stats settings; on start, a crash handler is
 * initialised only when the app key is empty.
 */
package com.za.house.ui.base;

import android.app.Application;
import android.text.TextUtils;

public abstract class StatApplicationBase extends Application {

    protected abstract String getStatDeviceId();

    protected abstract String getStatAppKey();

    protected abstract String getStatChannelName();


    @Override
    public void onCreate() {
        super.onCreate();
        final String appkey = getStatAppKey();
        if (TextUtils.isEmpty(appkey)) {
            CrashHandler.getInstance().init(this.getApplicationContext());
        }


    }




}
