/*
 * Fetches poster entries for one region by posting a region_id body. The reply is parsed with
 * PosterList.BUILDER through NetUtil's list variant of the post.
 */
package com.za.house.network.connector;

import android.content.Context;

import com.za.house.model.PosterList;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;

import org.json.JSONObject;

public class BuildingPosterConnector {
    public static ResponseResult getPosterList(Context ctx, String regionId) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL);
            JSONObject jsonObject = new JSONObject();
            // Android's JSONObject.put drops the key when the value is null, so a null regionId
            // sends no region_id.
            jsonObject.put("region_id", regionId);
            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);
            return NetUtil.doOkHttpEncryptPostList(ctx, params, PosterList.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final String URL = "/app/project/posterList";
}
