/*
 * Submits a customer recommendation. Both methods post the same fields to one endpoint and join
 * the chosen projects' ids into a comma-separated pid string. They differ only in the element type
 * of the project list. Both pass a null builder to NetUtil, so no reply parser is supplied here.
 * Any exception, including one from a null list, ends in a printed trace and a null return.
 */
package com.za.house.network.connector;

import android.content.Context;

import com.za.house.model.BuildingListBean;
import com.za.house.model.RecommendBuildingBean;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;

import java.util.List;

import org.json.JSONObject;

public class RecommendCustomerConnector {
    private static final String URL = "/app/Customer/recommend";

    public static ResponseResult submit(Context ctx, String name, int sex, String mobile,
                                        List<BuildingListBean>
                                                buildingList, String remark, Integer agentid) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("sex", sex);
            jsonObject.put("mobile", mobile);
            jsonObject.put("remark", remark);
            // machine is always the fixed value 2 in both methods.
            jsonObject.put("machine", 2);
            // A null agentid removes the sid key, as JSONObject.put does for any null value, and
            // the same holds for a null remark.
            jsonObject.put("sid", agentid);

            // comma-separated project ids
            StringBuilder sb = new StringBuilder();
            // Every id except the last gets a trailing comma, so ids 3, 7 and 9 give "3,7,9". An
            // empty list leaves pid as an empty string.
            for (int i = 0; i < buildingList.size(); i ++){
                if(i >= buildingList.size() - 1){
                    sb.append(buildingList.get(i).getId());
                }else {
                    sb.append(buildingList.get(i).getId());
                    sb.append(",");
                }
            }
            jsonObject.put("pid", sb.toString());

            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);
            // The null builder means this call supplies no ResultBuilder for the reply.
            return NetUtil.doOkHttpEncryptPost(ctx, params, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResponseResult submit1(Context ctx, String name, int sex, String mobile,
                                        List<RecommendBuildingBean>
                                                buildingList, String remark, Integer agentid) {
        try {
            String uri = NetUtil.getRequestHttpsUrl(URL);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("sex", sex);
            jsonObject.put("mobile", mobile);
            jsonObject.put("remark", remark);
            jsonObject.put("machine", 2);
            jsonObject.put("sid", agentid);

            StringBuilder sb = new StringBuilder();
            // Joins the ids the same way as submit, this time over RecommendBuildingBean ids.
            for (int i = 0; i < buildingList.size(); i ++){
                if(i >= buildingList.size() - 1){
                    sb.append(buildingList.get(i).getId());
                }else {
                    sb.append(buildingList.get(i).getId());
                    sb.append(",");
                }
            }
            jsonObject.put("pid", sb.toString());

            RequestParams params = new RequestParams(uri);
            params.setRequestJsonData(jsonObject);
            return NetUtil.doOkHttpEncryptPost(ctx, params, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
