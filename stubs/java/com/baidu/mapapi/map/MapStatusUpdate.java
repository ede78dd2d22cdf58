// Stand-in for Baidu's MapStatusUpdate (map SDK not available here): a change of map status that
// BaiduMap.setMapStatus applies.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
