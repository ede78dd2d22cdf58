// Stand-in for Baidu's BitmapDescriptor (map SDK not available here): a marker icon, either a
// drawable resource id or a Bitmap, drawn by the stand-in MapView.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final int resId;
    final Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }
}
