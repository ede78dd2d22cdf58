// Stand-in for Baidu's MapPoi (map SDK not available here): a base-map POI handed to
// BaiduMap.OnMapClickListener.onMapPoiClick. The stand-in map draws no base-map POIs, so none is
// ever made; the type exists for the listener's signature.
package com.baidu.mapapi.map;

public class MapPoi {
}
