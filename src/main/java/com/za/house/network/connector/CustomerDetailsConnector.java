/*
 * Loads one customer's details by posting its cid and parsing the reply with
 * CustomerDetailsBean.BUILDER. It returns null if any step in the try block throws.
 */
package com.za.house.network.connector;

import android.content.Context;

import com.za.house.model.CustomerDetailsBean;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;

import org.json.JSONObject;

public class CustomerDetailsConnector {
    private static final String URL = "/app/Customer/details";

    public static ResponseResult getCustomerDetails(Context ctx, int cid) {
        try {

            String uri = NetUtil.getRequestHttpsUrl(URL);

            JSONObject jsonObject = new JSONObject();

            // cid is sent as given, including 0 or negative values, because no check is made here.
            jsonObject.put("cid", cid);

            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);

            return NetUtil.doOkHttpEncryptPost(ctx, params, CustomerDetailsBean.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
