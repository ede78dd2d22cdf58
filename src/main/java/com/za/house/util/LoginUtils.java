package com.za.house.util;

import android.content.Context;

import com.za.house.app.db.RealmHelper;

public class LoginUtils {

	/**
	 * Whether a user is logged in. Callers open the login screen themselves when not.
	 */
	public static boolean isLogin(Context context) {
		return RealmHelper.getInstance().getLoginedUser() != null;
	}
}
