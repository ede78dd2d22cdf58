// Stand-in for Baidu's MapStatusUpdateFactory (map SDK not available here).
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
