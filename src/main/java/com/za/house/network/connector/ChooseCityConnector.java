/*
 * Requests the city list with an empty JSON body. It returns the result parsed by
 * CityListInfo.BUILDER, or null if building or sending the request throws.
 */
package com.za.house.network.connector;

import android.content.Context;

import com.za.house.model.CityListInfo;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;

import org.json.JSONObject;

public class ChooseCityConnector {
    private static final String URL = "/app/index/cityList";

    public static ResponseResult getCityList(Context ctx) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL);
            JSONObject jsonObject = new JSONObject();
            RequestParams params = new RequestParams(uri);
            // An empty object is still attached as JSON data, a step
            // BuildingInfoConnector.getRecommendList leaves out.
            params.setRequestJsonData(jsonObject);
            return NetUtil.doOkHttpEncryptPost(ctx, params, CityListInfo.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
