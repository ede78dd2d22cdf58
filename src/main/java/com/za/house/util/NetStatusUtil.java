package com.za.house.util;

import com.za.house.ZtHouseApplication;

public class NetStatusUtil {

	/**
	 * Whether the application context sees an active, connected network.
	 */
	public static boolean isNetworkConnected() {
		return ContextUtils.isNetworkActive(ZtHouseApplication.getContext());
	}
}
