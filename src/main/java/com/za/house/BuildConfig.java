package com.za.house;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean RELEASE = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.za.house";
  public static final String BUILD_TYPE = "release";
  public static final String CUSTOM_TOOLLIBNAME = (String)null;
  public static final String SERVER_APPHOST = "app.example";
  public static final int VERSION_CODE = 1019;
  public static final String VERSION_NAME = "1.0.19";
  public static final boolean CUSTOM_X590TRUSTMANAGER = false;
  public static final boolean LOG_DEBUG = false;
}
