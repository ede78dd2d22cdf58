// Stand-in for Baidu's Overlay (map SDK not available here): something added to a BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
