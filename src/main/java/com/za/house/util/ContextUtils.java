/*
 * Holds small Context helpers: toasts passed on to ToastUtil, a connectivity check, screen width
 * and a permission check.
 */
package com.za.house.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ContextUtils {

	public static void showToast(Context context, int resId) {
		ToastUtil.showToast(context, resId);
	}

	public static void showToast(Context context, String message) {
		ToastUtil.showToast(context, message);
	}

	public static boolean isNetworkActive(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int getScreenWidth(Context context) {
		// This is the width in pixels for the current orientation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean checkPermissions(Context context, String permission) {
		// The check passes if either this app or the process calling into it holds the permission.
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
