/*
 * Builds request bodies for two project-list endpoints and posts them through NetUtil. It returns
 * the parsed ResponseResult, or null when anything in the try block throws. getList sends a
 * filtered, paged query parsed by BuildingListInfo.BUILDER, while getRecommendList sends a bare
 * request parsed by RECOMMEND_BUILDER.
 */
package com.za.house.network.connector;

import android.content.Context;

import com.za.house.model.BuildingListInfo;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;

import org.json.JSONObject;

public class BuildingInfoConnector {
    private static final String RECOMMEND_URL = "/app/Project/buillist";
    private static final String ALL_URL = "/app/index/projectList";

    public static ResponseResult getList(Context ctx, int type, String name, int
            regionId, int curPage, int row) {
        try {

            String uri = NetUtil.getRequestHttpsUrl(ALL_URL);

            JSONObject jsonObject = new JSONObject();

            // Zero means no type filter, so the key is left out entirely rather than sent as 0.
            if (type != 0) {
                jsonObject.put("type", type);
            }

            // Null and empty names both mean no name filter.
            if (name != null && !name.isEmpty()) {
                jsonObject.put("name", name);
            }

            // The paging keys are always sent, unlike the optional filters around them.
            jsonObject.put("page", curPage);

            jsonObject.put("limit", row);
            // A region of 0 likewise means no region filter.
            if(regionId != 0) {
                jsonObject.put("region_id", regionId);
            }

            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);

            return NetUtil.doOkHttpEncryptPost(ctx, params, BuildingListInfo.BUILDER);
        } catch (Exception e) {
            // The exception is only printed, so callers must treat a null result as failure.
            e.printStackTrace();
            return null;
        }
    }

    public static ResponseResult getRecommendList(Context ctx) {
        try {

            String uri = NetUtil.getRequestHttpsUrl(RECOMMEND_URL);

            JSONObject jsonObject = new JSONObject();

            // No JSON data is set on these params, unlike in getList.
            RequestParams params = new RequestParams(uri);
            return NetUtil.doOkHttpEncryptPost(ctx, params, BuildingListInfo
                    .RECOMMEND_BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
