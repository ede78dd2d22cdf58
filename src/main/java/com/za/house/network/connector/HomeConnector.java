/*
 * Loads home page data either by posting a request or through NetUtil.getCache, and
 * HomeInfo.BUILDER parses both. getHomeInfo posts with the key homeInfo, and getHomeInfoCache
 * reads with that same key. The two strings must therefore stay in step.
 */
package com.za.house.network.connector;

import android.content.Context;
import android.text.TextUtils;

import com.za.house.model.HomeInfo;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;

import org.json.JSONObject;

public class HomeConnector {
    private static final String URL_HOME_INFO = "/app/index/index";

    public static ResponseResult getHomeInfo(Context ctx,String regionName) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL_HOME_INFO);

            JSONObject jsonObject = new JSONObject();
            // A null or empty regionName falls back to the fixed default city literal, so
            // region_name is always present.
            jsonObject.put("region_name", TextUtils.isEmpty(regionName)?"广州市":regionName);
            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);
            // Only this call passes the extra homeInfo and true arguments; the other connectors
            // use the three-argument post.
            return NetUtil.doOkHttpEncryptPost(ctx, params, HomeInfo.BUILDER, "homeInfo", true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResponseResult getHomeInfoCache(Context ctx) {
        try {
            String uri = NetUtil.getRequestHttpUrl(URL_HOME_INFO);

            return NetUtil.getCache(ctx, uri, HomeInfo.BUILDER, "homeInfo");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static final String URL_HOUSE_LIST = "/app/index/projectList";

}
