// Stand-in for Baidu's PoiNearbySearchOption (search SDK not available here): a keyword, a centre
// and a radius in metres.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    LatLng location;
    String keyword;
    int radius;

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }
}
