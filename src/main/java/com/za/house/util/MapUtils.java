package com.za.house.util;

import android.content.Context;

public class MapUtils {

	/**
	 * Whether the map app of this package name is installed.
	 */
	public static boolean isAvilible(Context context, String packageName) {
		return PackUtils.isApplicationAvilible(context, packageName);
	}
}
