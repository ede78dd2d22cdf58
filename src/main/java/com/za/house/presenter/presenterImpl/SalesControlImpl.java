/*
 * Loads sales-control data for a project and narrows it by building, then hands the parsed results
 * to the view. Both methods build a JSON request body from their string arguments and send it with
 * the context's header map through RxUtil's scheduler transformer. sellDetail splits the
 * response's data object into a project list, a period list and a room map, while screenBuilding
 * treats the whole data object as the room map. Errors and failures reach no view callback in
 * either method.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.SalePeriodListBean;
import com.za.house.model.SaleProjectListBean;
import com.za.house.netView.SalesControlView;
import com.za.house.presenter.presenter.SalesControl;
import com.za.house.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SalesControlImpl implements SalesControl {
    /**
     * View that both success paths call; assigned once in the constructor.
     */
    SalesControlView salesControlView;

    public SalesControlImpl(SalesControlView salesControlView){
        this.salesControlView = salesControlView;
    }

    @Override
    public void sellDetail(Context context, String region_id, String pid) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("region_id",region_id);
        jsonObject.put("pid",pid);

        RequestBody requestBody_str = RequestBody.
                create( MediaType.parse("application/json"),jsonObject.toString());


        RetrofitHelper.getAPIService().sellDetail(RetrofitHelper.getExtHeaderMaps(context),requestBody_str)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.d("sellDetail",data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        // Shadows the request JSON of the enclosing method; from here on
                        // jsonObject is the parsed response.
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");

                        // Raw Map default, so the view still gets a non-null map when roomList
                        // cannot be read.
                        Map saleRoomListBean = new HashMap<>();

                        // Unlike roomList, these two arrays are not guarded: a data object without
                        // projectList or periodList makes getJSONArray return null and the call
                        // throw before the view is notified.
                        List<SaleProjectListBean> projectList = JSON.parseArray(jsonObject2.getJSONArray("projectList").toJSONString(), SaleProjectListBean.class);
                        List<SalePeriodListBean> periodList = JSON.parseArray(jsonObject2.getJSONArray("periodList").toJSONString(), SalePeriodListBean.class);

                        // roomList may be missing or not an object; keep the empty map then
                        try {
                            // Re-serialising and parsing with JSON.parse yields a fastjson
                            // JSONObject, which implements Map, so the cast holds when roomList is
                            // an object; the keys stay exactly as the server sent them.
                            saleRoomListBean = (Map) JSON.parse(jsonObject2.getJSONObject("roomList").toJSONString());
                        }catch (Exception e){
                        }

                        salesControlView.sellDetailSucceed(projectList , periodList, saleRoomListBean);
                    }

                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFailed() {

                    }
                });
    }

    @Override
    public void screenBuilding(Context context, String period_id, String pid, String building_id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("period_id",period_id);
        jsonObject.put("pid",pid);
        jsonObject.put("building_id",building_id);

        RequestBody requestBody_str = RequestBody.
                create( MediaType.parse("application/json"),jsonObject.toString());


        RetrofitHelper.getAPIService().screenBuilding(RetrofitHelper.getExtHeaderMaps(context),requestBody_str)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.d("screenBuilding",data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");


                        // Starts empty so a failed parse below still passes a usable map to the
                        // view.
                        Map saleRoomListBean = new HashMap<>();



                        try {
                            // Here the whole data object becomes the map. If the response has no
                            // data key, jsonObject2 is null and toJSONString throws inside the
                            // try, so the view receives the empty map; for example, a body of {}
                            // yields screenBuildingSucceed with an empty map.
                            saleRoomListBean = (Map) JSON.parse(jsonObject2.toJSONString());
                        }catch (Exception e){
                        }

                        salesControlView.screenBuildingSucceed(saleRoomListBean);
                    }

                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFailed() {

                    }
                });
    }
}
