/*
 * Keeps the logged-in user in an in-memory AtomicReference in front of the persistent
 * IConfiguration. Reads return the cached user and fill the cache from the configuration on a
 * miss. setLoginUser and logout update memory and storage together, then post a
 * UserLoginChangedEventEntity on RxBus so that listeners learn of the change.
 */
package com.za.house.config;

import android.content.Context;
import android.content.Intent;

import com.za.house.RxBus;
import com.za.house.model.User;
import com.za.house.ui.LogoutDialogActivity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 关于登陆的信息。如需调取登陆信息，直接调用此类中相应的方法.
 */
public class LoginUserConfig {
	/** 线程安全的User引用 */
	private final static AtomicReference<User> userReference = new AtomicReference<>();

	/** 获取loginkey */
	public static String getAuthtoken(Context ctx) {
		// This fast path reads the reference without the class lock; on a miss it falls back to
		// the synchronized getLoginedUser.
		User user = userReference.get();
		if (user != null) {
			return user.getLoginKey();
		}
		IConfiguration config = ActivityBuilder.getConfiguration(ctx);
		user = getLoginedUser(config);
		if (user != null) {
			return user.getLoginKey();
		}

		return null;
	}

	/**
	 * 判断用户是否已经登陆.
	 * 
	 * @param ctx
	 *            上下文对象
	 * @return true 登陆， false 未登陆.
	 */
	public static boolean isLogined(Context ctx) {
		IConfiguration config = ActivityBuilder.getConfiguration(ctx);
		return getLoginedUser(config) != null;
	}

	/**
	 * 判断是否已经登陆.
	 * 
	 * @param config
	 *            the config.
	 * @return TRUE 已经登陆<br>
	 *         FALSE 未登陆
	 */
	public static boolean isLogined(IConfiguration config) {
		return getLoginedUser(config) != null;
	}

	/**
	 * 设置并更新Config中的登陆用户.
	 * 
	 * @param user
	 *            1. user 不为null值保存该用户，<br>
	 *            2. user 为null值将移除已保存的用户
	 */
	public synchronized static void setLoginUser(Context ctx,
			IConfiguration config, User user) {
		// Memory is updated first, then storage, then the event is posted, so subscribers that
		// call getLoginedUser while handling the event see the new user.
		userReference.set(user);
		config.setLoginUser(user);
		notifyUserLoginStatusChanged(user);
	}

	/**
	 * 获取登陆用户对象实例.
	 * 
	 * @param config
	 *            配置文件
	 * @return 登陆用户，未登陆时为 null
	 */
	public synchronized static User getLoginedUser(IConfiguration config) {
		// 如果登陆用户已经存在那么直接返回用户实例
		User user = userReference.get();
		if (user != null) {
			return user;
		}
		// A null from the configuration is not cached, so while nobody is logged in each call
		// reads storage again.
		user = config.getLoginUser();
		if (user != null) {
			userReference.set(user);
		}
		return user;
	}

	/**
	 * 获取登陆用户编号.
	 * 
	 * @param config
	 *            配置文件
	 * @return null or login User ID 用户ID.
	 */
	public static String getLoginedUserId(IConfiguration config) {
		String result;
		final User user = getLoginedUser(config);
		if (user != null) {
			result = String.valueOf(user.getUid());
		} else {
			result = null;
		}
		return result;
	}

	/** 登出 */
	public synchronized static User logout(Context ctx) {
		IConfiguration config = ActivityBuilder.getConfiguration(ctx);
		return logout(ctx, config);
	}

	/**
	 * 登出，清空登陆信息.
	 * 
	 * @param ctx
	 *            上下文对象
	 * @param config
	 *            配置文件
	 */
	public synchronized static User logout(Context ctx, IConfiguration config) {
		// The returned user is whatever was in memory; if the stored user was never loaded, this
		// is null even though a stored user was removed.
		User user = userReference.get();
		userReference.set(null);
		config.setLoginUser(null);
		notifyUserLoginStatusChanged(null);
		return user;
	}

	private static void notifyUserLoginStatusChanged(User user) {
		// On logout the event carries null.
		RxBus.getInstance().post(new ZtEventEntity.UserLoginChangedEventEntity(user));
	}

	/** 显示登出对话框 */
	public static void showLogoutDialog(Context mContect) {
		Intent intent = new Intent(mContect, LogoutDialogActivity.class);
		// NEW_TASK is needed because the context may not be an Activity; CLEAR_TOP removes
		// activities above an existing instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		mContect.startActivity(intent);
	}

}
