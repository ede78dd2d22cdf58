package com.za.house.config;

import com.za.house.model.User;

/**
 * Persists the login user, the login key and custom settings across launches. Obtain an instance
 * through ActivityBuilder.getConfiguration rather than constructing one.
 */
public interface IConfiguration {

	/**
	 * 获取上次登陆的用户号码
	 */
	String getLastLoginUserNumber();

	/** 获取登陆用户 */
	User getLoginUser();

	/** update login user info.. */
	void setLoginUser(User user);
	
	/** set login key.. */ 
	void setLoginKey(String loginKey);
	
	/** get the login key.. */ 
	String getLoginKey();

	/** 设置customName for int..*/
	void setCustomSettingsInt(String customName, int customSettings);
	
	/** get customSettings for int..*/
	int getCustomSettingsInt(String customName);
	
	/** 设置customName for string..*/
	void setCustomSettings(String customName, String customSettings);
	
	/** get string..*/
	String getCustomSettings(String customName);

}
