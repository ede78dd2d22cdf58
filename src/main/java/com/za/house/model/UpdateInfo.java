package com.za.house.model;

/**
 * Version data as Gson maps it from a reply's data object: the same fields as AppVersionBean.
 */
public class UpdateInfo extends AppVersionBean {
}
