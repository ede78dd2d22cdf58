/*
 * Holds app-wide paths and constants that are built once, when the class is loaded.
 */
package com.za.house.component;

import com.za.house.ZtHouseApplication;
import com.za.house.network.NetUtil;

import java.io.File;

public class Constant {
    /**
     * Built during class loading from the application instance, so that instance must exist before
     * any field here is first read.
     */
    public static final String PATH_DATA = ZtHouseApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";

    public static final String PATH_CACHE = PATH_DATA + File.separator + "NetCache";

    public static final String hostname = NetUtil.getRequestHttpsUrl("/app/");

    public static final String ACTION_DOWN = "down";

    public static final String ACTION_UP = "up";
}
