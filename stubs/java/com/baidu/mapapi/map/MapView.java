// Stand-in for Baidu's MapView (map SDK not available here): a FrameLayout that shows its
// BaiduMap's location, markers and info window as child views, placed by a Web Mercator
// projection around the map's centre and zoom (256-pixel world at zoom 0). A tap on a marker
// reaches the map's OnMarkerClickListener, a tap elsewhere its OnMapClickListener. While paused
// it does not redraw; destroyed, it lets go of the map's overlays, window and listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    // Each child's map position and its extra vertical offset in pixels.
    private final Map<View, LatLng> positions = new HashMap<>();
    private final Map<View, Integer> offsets = new HashMap<>();
    private boolean paused;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF5F3F0);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
        refresh();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        map.overlays.clear();
        map.infoWindow = null;
        map.mapClickListener = null;
        map.markerClickListener = null;
        removeAllViews();
        paused = true;
    }

    // Rebuilds the child views from the map's state.
    void refresh() {
        if (paused) {
            return;
        }
        removeAllViews();
        positions.clear();
        offsets.clear();
        setBackgroundColor(map.mapType == 2 ? 0xFF3B4A3A : 0xFFF5F3F0);
        // Only the custom marker or a blue dot is drawn here: locationMode, enableDirection and
        // the accuracy-circle colours go unused, and the view recentres on the location only while
        // no target is set, whereas Baidu's location layer can draw an accuracy circle and a
        // direction and keeps the location centred in FOLLOWING mode.
        if (map.myLocationEnabled && map.myLocationData != null) {
            MyLocationConfiguration conf = map.myLocationConfiguration;
            View v = iconView(conf == null ? null : conf.customMarker, 0xFF1E88E5);
            place(v, new LatLng(map.myLocationData.latitude, map.myLocationData.longitude), 0);
        }
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                final Marker marker = (Marker) overlay;
                View v = iconView(marker.icon, 0xFFE53935);
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (map.markerClickListener != null) {
                            map.markerClickListener.onMarkerClick(marker);
                        }
                    }
                });
                place(v, marker.position, 0);
            }
        }
        if (map.infoWindow != null) {
            View v = map.infoWindow.view;
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            place(v, map.infoWindow.position, map.infoWindow.yOffset);
        }
    }

    private View iconView(BitmapDescriptor icon, int color) {
        float density = getResources().getDisplayMetrics().density;
        if (icon != null) {
            ImageView iv = new ImageView(getContext());
            if (icon.bitmap != null) {
                iv.setImageBitmap(icon.bitmap);
            } else {
                iv.setImageResource(icon.resId);
            }
            iv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return iv;
        }
        View v = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setStroke((int) (2 * density), Color.WHITE);
        v.setBackground(dot);
        int size = (int) (16 * density);
        v.setLayoutParams(new LayoutParams(size, size));
        return v;
    }

    private void place(View v, LatLng position, int yOffset) {
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        addView(v);
        positions.put(v, position);
        offsets.put(v, yOffset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng p = positions.get(child);
            if (p == null) {
                continue;
            }
            float[] xy = toScreen(p);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Anchored at the bottom centre, as a pin points at its place.
            int l = Math.round(xy[0]) - w / 2;
            int b = Math.round(xy[1]) + offsets.get(child);
            child.layout(l, b - h, l + w, b);
        }
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.zoom);
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private LatLng center() {
        if (map.target != null) {
            return map.target;
        }
        if (map.myLocationData != null) {
            return new LatLng(map.myLocationData.latitude, map.myLocationData.longitude);
        }
        return new LatLng(0, 0);
    }

    private float[] toScreen(LatLng p) {
        LatLng c = center();
        double ws = worldSize();
        double x = getWidth() / 2.0 + (mercX(p.longitude) - mercX(c.longitude)) * ws;
        double y = getHeight() / 2.0 + (mercY(p.latitude) - mercY(c.latitude)) * ws;
        return new float[]{(float) x, (float) y};
    }

    private LatLng fromScreen(float x, float y) {
        LatLng c = center();
        double ws = worldSize();
        double mx = mercX(c.longitude) + (x - getWidth() / 2.0) / ws;
        double my = mercY(c.latitude) + (y - getHeight() / 2.0) / ws;
        double lng = mx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    /**
     * Every touch is consumed and only ACTION_UP acts, as a click; the view never pans or zooms on
     * a drag or pinch, unlike Baidu's MapView, which does both by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            if (map.mapClickListener != null) {
                map.mapClickListener.onMapClick(fromScreen(event.getX(), event.getY()));
            }
        }
        return true;
    }
}
