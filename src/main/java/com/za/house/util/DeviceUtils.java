/*
 * Reads device identifiers once and keeps them in volatile static fields, so later calls return
 * the cached value without asking the system again.
 */
package com.za.house.util;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * @Description 设备信息
 */
public class DeviceUtils {

    private static volatile String mDeviceImei;

    private static volatile String mDeviceMac;

    public static String getDeviceImei(Context context) {
        // The lookup runs only while the cache is empty and ContextUtils.checkPermissions reports
        // READ_PHONE_STATE; otherwise the cached value, or null, is returned.
        if(mDeviceImei == null && ContextUtils.checkPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && !TextUtils.isEmpty(tm.getDeviceId())) {
                    mDeviceImei = tm.getDeviceId();
                } else {
                    // When TelephonyManager is absent or reports an empty id, ANDROID_ID is stored
                    // instead; a thrown error leaves the field null, so the next call tries again.
                    mDeviceImei = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return mDeviceImei;
    }

    public static String getLocalMacAddress(Context context) {
        // A null result from getMacAddress is stored as null, so the lookup is repeated on the
        // next call.
        if (mDeviceMac == null) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            mDeviceMac = wifiInfo.getMacAddress();
        }
        return mDeviceMac;
    }

}
