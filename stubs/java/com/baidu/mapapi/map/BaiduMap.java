// Stand-in for Baidu's BaiduMap (map SDK not available here): the map's state (status, location
// layer, overlays, info window, listeners). Its MapView shows that state as child views.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    int mapType = 1;
    LatLng target;
    float zoom = 12;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        mapView.refresh();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.refresh();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        mapView.refresh();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) {
            return;
        }
        if (update.status.target != null) {
            target = update.status.target;
        }
        if (!Float.isNaN(update.status.zoom)) {
            zoom = Math.max(3, Math.min(21, update.status.zoom));
        }
        mapView.requestLayout();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        mapView.refresh();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            mapView.refresh();
        }
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        mapView.refresh();
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow = null;
            mapView.refresh();
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
