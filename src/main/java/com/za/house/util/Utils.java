package com.za.house.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.za.house.BuildConfig;

/**
 * Values for the common request headers.
 */
public class Utils {

	/**
	 * The authcode header: the MD5 of the application id.
	 */
	public static String getCodeHeader() {
		return MD5Util.MD5(BuildConfig.APPLICATION_ID);
	}

	/**
	 * The current time in milliseconds, as a decimal string.
	 */
	public static String getTimeMilis() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
