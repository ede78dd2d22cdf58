package com.za.house.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUntils {

	/**
	 * The installed version name, or "" when it cannot be read.
	 */
	public static String getLocalVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
