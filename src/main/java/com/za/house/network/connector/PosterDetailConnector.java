/*
 * Fetches one poster's detail by posting its id and parsing the reply with PosterDetail.BUILDER.
 * It returns null if any step throws.
 */
package com.za.house.network.connector;

import android.content.Context;

import com.za.house.model.PosterDetail;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;

import org.json.JSONObject;

public class PosterDetailConnector {
    public static ResponseResult getPosterDetail(Context ctx, String id) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL);
            JSONObject jsonObject = new JSONObject();
            // id is a String here, and a null id removes the key instead of sending null.
            jsonObject.put("id", id);
            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);
            return NetUtil.doOkHttpEncryptPost(ctx, params, PosterDetail.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This is a compile-time constant, so declaring it after the method that uses it is fine.
     */
    private static final String URL = "/app/project/posterDetail";
}
