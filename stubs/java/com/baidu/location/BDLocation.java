// Stand-in for Baidu's BDLocation (location SDK not available here): one fix from LocationClient.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    // Null when no address was asked for (LocationClientOption.setIsNeedAddress) or none is known.
    public String getCity() {
        return city;
    }
}
