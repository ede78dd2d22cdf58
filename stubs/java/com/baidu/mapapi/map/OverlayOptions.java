// Stand-in for Baidu's OverlayOptions (map SDK not available here): what BaiduMap.addOverlay
// turns into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
