/*
 * Requests the history customer list with an empty JSON body. It returns the list parsed by
 * HistoryCustomerInfo.BUILDER, or null if anything inside the try block throws.
 */
package com.za.house.network.connector;

import android.content.Context;

import com.za.house.model.HistoryCustomerInfo;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;

import org.json.JSONObject;

public class HistoryCustomerInfoConnector {

    private static final String URL = "/app/Customer/historykh";

    public static ResponseResult getList(Context ctx) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL);
            JSONObject jsonObject = new JSONObject();
            RequestParams params = new RequestParams(uri);
            // No paging keys are sent here, unlike CustomerConnector's list request.
            params.setRequestJsonData(jsonObject);
            return NetUtil.doOkHttpEncryptPost(ctx, params, HistoryCustomerInfo.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
