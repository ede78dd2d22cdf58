// Stand-in for Baidu's PoiSearch (search service not available here). It searches the POIs of a
// local data file named by the system property "poi.data" (UTF-8, one POI a line:
// uid|name|address|phone|latitude|longitude|kinds; '#' starts a comment). A nearby search keeps
// the POIs whose name or kinds contain the keyword within the radius, nearest first; a detail
// search looks the uid up. With no file, or no match, the answer is RESULT_NOT_FOUND. Answers
// reach the listener on the main thread, as the service's do, until the search is destroyed.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    // Releases the search: its listener goes, so answers not yet delivered are dropped.
    public void destroy() {
        listener = null;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null || option.keyword == null) {
            return false;
        }
        final LatLng center = option.location;
        Map<PoiInfo, String> kinds = new HashMap<>();
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo info : load(kinds)) {
            boolean named = info.name.contains(option.keyword) || kinds.get(info).contains(option.keyword);
            if (named && distance(center, info.location) <= option.radius) {
                found.add(info);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(center, a.location), distance(center, b.location));
            }
        });
        final PoiResult result = new PoiResult(found.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                : SearchResult.ERRORNO.NO_ERROR, found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (option == null || option.uid == null) {
            return false;
        }
        PoiInfo hit = null;
        for (PoiInfo info : load(new HashMap<PoiInfo, String>())) {
            if (info.uid.equals(option.uid)) {
                hit = info;
                break;
            }
        }
        final PoiDetailResult result = new PoiDetailResult(hit == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                : SearchResult.ERRORNO.NO_ERROR, hit);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    private static List<PoiInfo> load(Map<PoiInfo, String> kinds) {
        List<PoiInfo> list = new ArrayList<>();
        String path = System.getProperty("poi.data");
        if (path == null || path.isEmpty()) {
            return list;
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                if (f.length < 7) {
                    continue;
                }
                PoiInfo info = new PoiInfo();
                info.uid = f[0];
                info.name = f[1];
                info.address = f[2];
                info.phoneNum = f[3];
                try {
                    info.location = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
                } catch (NumberFormatException e) {
                    continue;
                }
                list.add(info);
                kinds.put(info, f[6]);
            }
        } catch (IOException e) {
            // An unreadable file holds no POIs.
        }
        return list;
    }

    // Great-circle distance in metres.
    static double distance(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dLa = la2 - la1, dLo = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
