// Stand-in for Baidu's PoiInfo (search SDK not available here): one point of interest.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public String phoneNum;
    public LatLng location;
}
