/*
 * Tracks whether the guide screen has been shown, using one custom int setting on the resolved
 * configuration.
 */
package com.za.house.config;

import android.content.Context;

/**
 * 值文件操作类
 */
public class CommonConfigUtil {
	
	/** 判断是否需要显示引导页 **/
    public static boolean isNeedShowGuide(Context context) {
        IConfiguration config = ActivityBuilder.getConfiguration(context);
        boolean needShow = false;
        if(config != null) {
        	int hadShow = config.getCustomSettingsInt("NEED_SHOW_GUIDE");
        	// -1 is what getCustomSettingsInt returns for a missing key; setHadShowGuide writes 1,
        	// so after that call the guide is no longer shown.
        	needShow = hadShow == -1;
        }
        return needShow;
    }
    
    /** 记录引导页已经显示过了 **/
    public static void setHadShowGuide(Context context) {
        IConfiguration config = ActivityBuilder.getConfiguration(context);
        if(config != null) {
        	config.setCustomSettingsInt("NEED_SHOW_GUIDE", 1);
        }
    }
}
