// Stand-in for Baidu's PoiDetailResult (search SDK not available here): one POI's details.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public String uid;
    public LatLng location;
    private String name;
    private String address;

    PoiDetailResult(ERRORNO error, PoiInfo info) {
        super(error);
        if (info != null) {
            uid = info.uid;
            location = info.location;
            name = info.name;
            address = info.address;
        }
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
