/*
 * Fetches a paged customer list from one endpoint, with two optional type/value filter pairs. The
 * second overload also takes a search term. Both overloads build the same body and parse it with
 * CustomerInfo.BUILDER, returning null if any step throws.
 */
package com.za.house.network.connector;

import android.content.Context;

import com.za.house.model.CustomerInfo;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;

import org.json.JSONObject;

public class CustomerConnector {
    private static final String URL_CUSTOMER_INFO = "/app/Customer/listrial";

    public static ResponseResult getCustomerInfo(Context ctx, int curPage, int row, int typea,
                                                 int vala, int
            type2, int val2) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL_CUSTOMER_INFO);
            JSONObject jsonObject = new JSONObject();
            // page and limit are always sent, whatever filters apply.
            jsonObject.put("page", curPage);
            jsonObject.put("limit", row);
            // A pair is sent only when its value is non-zero, so typea alone never decides. With
            // vala 0, val2 5 and type2 1, the body gets just typeb 1 and valb 5.
            if(vala != 0){
                jsonObject.put("typea", typea);
                jsonObject.put("vala", vala);
            }
            if(val2 != 0){
                // The second pair is keyed typeb/valb, even though the parameters are named
                // type2/val2.
                jsonObject.put("typeb", type2);
                jsonObject.put("valb", val2);
            }
            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);
            return NetUtil.doOkHttpEncryptPost(ctx, params, CustomerInfo.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //带查询的查看客户列表
    public static ResponseResult getCustomerInfo(Context ctx, int curPage, int row, int typea,
                                                 int vala, int
            type2, int val2, String searchKey) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL_CUSTOMER_INFO);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", curPage);
            jsonObject.put("limit", row);
            if(vala != 0){
                jsonObject.put("typea", typea);
                jsonObject.put("vala", vala);
            }
            if(val2 != 0){
                jsonObject.put("typeb", type2);
                jsonObject.put("valb", val2);
            }
            // A null searchKey drops the search key, since JSONObject.put removes null values. An
            // empty string is still sent.
            jsonObject.put("search", searchKey);
            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);
            return NetUtil.doOkHttpEncryptPost(ctx, params, CustomerInfo.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
