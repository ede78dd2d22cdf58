/*
 * Reacts to taps on points of interest drawn on a Baidu map: the overlay keeps the PoiSearch
 * passed to its constructor and uses it to request details for the tapped point.
 */
package com.za.house.model;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * 处理兴趣点item被点击后的响应类
 */
 public class MyOverLay extends PoiOverlay {
    PoiSearch poiSearch;

    public MyOverLay(BaiduMap baiduMap,PoiSearch ps) {
        super(baiduMap);
        poiSearch=ps;
    }

    @Override
    public boolean onPoiClick(int i) {
        // The index i selects from the full list of the overlay's current search result.
        PoiInfo info=getPoiResult().getAllPoi().get(i);
        Log.e("TAG",info.name+"   "+info.address+"   "+info.phoneNum);
        // The lookup uses the point's uid, and this method does not wait for the reply.
        poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(info.uid));
        // Returning true marks the click as handled.
        return true;
    }
}
