package com.za.house.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class PackUtils {

	/**
	 * Whether a package of this name is installed.
	 */
	public static boolean isApplicationAvilible(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the app's page in a market; with marketPkg set, in that market app.
	 */
	public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
		if (!TextUtils.isEmpty(marketPkg)) {
			intent.setPackage(marketPkg);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
