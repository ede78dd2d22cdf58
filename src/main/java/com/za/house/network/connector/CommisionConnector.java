/*
 * Posts an empty JSON body to the commission endpoint. It returns the reply parsed by
 * CommissionResult.BUILDER, or null when any step in the try block throws.
 */
package com.za.house.network.connector;

import android.content.Context;

import com.za.house.model.CommissionResult;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;

import org.json.JSONObject;

public class CommisionConnector {
    private static final String URL = "/app/User/commission";

    public static ResponseResult getCommision(Context ctx) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL);
            JSONObject jsonObject = new JSONObject();
            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);
            return NetUtil.doOkHttpEncryptPost(ctx, params, CommissionResult.BUILDER);
        } catch (Exception e) {
            // Failures are only printed, so the null return is the sole signal the caller gets.
            e.printStackTrace();
            return null;
        }
    }
}
