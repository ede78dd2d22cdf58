package com.za.house.util;

import android.content.Context;

import java.io.File;

public class CacheStorageUtils {

	/**
	 * The directory of the HTTP response cache, under the app's cache directory.
	 */
	public static File getCacheDirectory(Context context) {
		return new File(context.getCacheDir(), "http");
	}

	/**
	 * The path of the named image cache directory under the app's cache directory, created if
	 * missing.
	 */
	public static String getImageCacheDirectory(Context context, String diskCacheDirectory) {
		File dir = new File(context.getCacheDir(), diskCacheDirectory);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
