/*
 * Wraps the project collection request and the project detail request. Each method fills a small
 * JSON body, attaches it to RequestParams and posts it through NetUtil. The collection calls parse
 * only the status integer through CommonBuilder.BUILDER, while getDetail parses a HouseDetail. All
 * three return null if anything throws.
 */
package com.za.house.network.connector;

import android.content.Context;

import com.za.house.model.HouseDetail;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;

import org.json.JSONObject;

public class CommonConnector {
    private static final String URL_COLLECTION = "/app/index/projectCollect";

    /**
     * pid and is_collect are sent exactly as given, and no range is checked here.
     */
    public static ResponseResult setCollection(Context ctx, int pid, int isCollect) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL_COLLECTION);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pid", pid);
            jsonObject.put("is_collect", isCollect);
            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);
            return NetUtil.doOkHttpEncryptPost(ctx, params, CommonBuilder.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same endpoint and builder as the three-argument overload, and adds room_id.
     */
    public static ResponseResult setCollection(Context ctx, int pid, int isCollect, Integer roomId) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL_COLLECTION);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pid", pid);
            jsonObject.put("is_collect", isCollect);
            // roomId is an Integer, and JSONObject.put removes the key for a null value, so a null
            // roomId yields the same body as the overload without it.
            jsonObject.put("room_id", roomId);
            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);
            return NetUtil.doOkHttpEncryptPost(ctx, params, CommonBuilder.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final String URL_DETAIL = "/app/project/detail";

    public static ResponseResult getDetail(Context ctx, int id) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL_DETAIL);
            JSONObject jsonObject = new JSONObject();
            // The project id goes in under the key id, and no other keys are sent.
            jsonObject.put("id", id);
            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);
            return NetUtil.doOkHttpEncryptPost(ctx, params, HouseDetail.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
