/*
 * Resolves the IConfiguration to use for a Context by asking the application object for its
 * configuration. If that configuration is null, or the context is not an Activity, Service or the
 * application, it builds a new AndroidConfiguration instead, so the method never returns null.
 */
package com.za.house.config;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.za.house.ZtHouseApplication;

public class ActivityBuilder {
	/**
	 * 获取配置文件实例对象.
	 * 
	 * @param context
	 *            Context 实例
	 * @return 配置文件实例对象
	 */
	public static IConfiguration getConfiguration(Context context) {
		// For an Activity or a Service, the application is cast to ZtHouseApplication; a null
		// configuration from it falls through to the new AndroidConfiguration below.
		if (context instanceof Activity) {
			IConfiguration configuration = ((ZtHouseApplication) ((Activity) context).getApplication()).getConfiguration();
			if (configuration != null) {
				return configuration;
			}
		} else if (context instanceof Service) {
			IConfiguration configuration = ((ZtHouseApplication) ((Service) context).getApplication()).getConfiguration();
			if (configuration != null) {
				return configuration;
			}
		} else if (context instanceof ZtHouseApplication) {
			IConfiguration configuration = ((ZtHouseApplication) context).getConfiguration();
			if (configuration != null) {
				return configuration;
			}
		}
		// added android impl.
		return new AndroidConfiguration(context);
	}
}
