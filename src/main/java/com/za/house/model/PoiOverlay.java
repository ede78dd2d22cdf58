/*
 * Draws a map search result as markers and routes marker taps back to a result index. setData
 * stores the result; getOverlayOptions turns each POI that has a location into a marker carrying
 * its index in a Bundle; addToMap first removes the markers it added before, then adds fresh ones
 * and keeps them in overlays. onMarkerClick answers only for markers in that list and passes the
 * stored index to onPoiClick, which returns false unless a subclass overrides it. setData and
 * setCheckedUid change nothing on screen until addToMap runs again.
 */
package com.za.house.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a POI search result on the map, one marker per POI; the POI whose uid is checked gets a
 * marker of its own colour. A tap on one of these markers calls onPoiClick with the POI's index
 * in the result.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    /**
     * Bundle key holding each marker's POI index; written in getOverlayOptions and read in
     * onMarkerClick.
     */
    private static final String KEY_INDEX = "index";
    BaiduMap baiduMap;
    private PoiResult poiResult;
    /**
     * setCheckedUid keeps this non-null, so the equals call in getOverlayOptions never runs on
     * null; a POI whose uid is null never matches.
     */
    private String checkedUid = "";
    /**
     * Markers this instance put on the map; removeFromMap takes exactly these off, and
     * onMarkerClick ignores markers not in it.
     */
    private final List<Overlay> overlays = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public void setCheckedUid(String uid) {
        checkedUid = uid == null ? "" : uid;
    }

    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        // With no result or no POI list this returns an empty list, so addToMap then only clears
        // old markers.
        if (poiResult == null || poiResult.getAllPoi() == null) {
            return options;
        }
        // Both icons are built once per call and shared by every marker.
        BitmapDescriptor normal = dot(0xFFE53935);
        BitmapDescriptor checked = dot(0xFF1E88E5);
        List<PoiInfo> pois = poiResult.getAllPoi();
        for (int i = 0; i < pois.size(); i++) {
            PoiInfo info = pois.get(i);
            // Skipped POIs still advance i, so the stored index is the position in getAllPoi, not
            // in the marker list; e.g. if POI 1 has no location, the second marker stores 2.
            if (info.location == null) {
                continue;
            }
            Bundle extra = new Bundle();
            extra.putInt(KEY_INDEX, i);
            options.add(new MarkerOptions().position(info.location).extraInfo(extra)
                    .icon(checkedUid.equals(info.uid) ? checked : normal));
        }
        return options;
    }

    public void addToMap() {
        // Clearing first keeps repeated calls from stacking duplicate markers.
        removeFromMap();
        for (OverlayOptions option : getOverlayOptions()) {
            overlays.add(baiduMap.addOverlay(option));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /**
     * Returns true when the click is handled.
     */
    public boolean onPoiClick(int i) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker added by other code, or one without extra info, is left unhandled.
        if (!overlays.contains(marker) || marker.getExtraInfo() == null) {
            return false;
        }
        return onPoiClick(marker.getExtraInfo().getInt(KEY_INDEX));
    }

    private static BitmapDescriptor dot(int color) {
        // A white disc of radius 18 fills the 36-pixel square; the coloured disc of radius 14 on
        // top leaves a 4-pixel white ring.
        Bitmap bitmap = Bitmap.createBitmap(36, 36, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(18, 18, 18, paint);
        paint.setColor(color);
        canvas.drawCircle(18, 18, 14, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
