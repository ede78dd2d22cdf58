// Stand-in for Baidu's LocationClientOption (location SDK not available here): the settings a
// LocationClient reads (scan span and whether to resolve the address); the others are kept only.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    boolean needAddress;
    boolean openGps;
    int scanSpan;
    boolean needLocationDescribe;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    int wifiCacheTimeOut;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    // Milliseconds between fixes; below 1000 the client reports once per start.
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
        this.wifiCacheTimeOut = wifiCacheTimeOut;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }
}
