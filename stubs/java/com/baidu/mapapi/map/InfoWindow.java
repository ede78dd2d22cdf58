// Stand-in for Baidu's InfoWindow (map SDK not available here): a view shown on the map at a
// position, raised by -yOffset pixels (a negative offset puts it above the point).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
