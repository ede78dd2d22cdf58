// Stand-in for Baidu's LocationClient (location device not available here). Its fix is set by
// the system properties "location.lat", "location.lng" and "location.city" (defaults: central
// Guangzhou); an empty "location.city" means no city is known. Once started it reports to its
// listeners on the main thread, then again every scan span (1000 ms or more) until stopped.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = fix();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation fix() {
        double lat = Double.parseDouble(System.getProperty("location.lat", "23.1291"));
        double lng = Double.parseDouble(System.getProperty("location.lng", "113.2644"));
        String city = System.getProperty("location.city", "广州市");
        if (!option.needAddress || city.isEmpty()) {
            city = null;
        }
        return new BDLocation(lat, lng, city);
    }
}
