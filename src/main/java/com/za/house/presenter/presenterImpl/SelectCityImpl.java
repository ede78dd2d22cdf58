/*
 * Fetches the regions under a given region id and routes them to the province, city or area
 * callback of the view. selectcity sends region_id as a JSON body with the header map. On success
 * it reads data.city into CityBean objects, then uses the type argument, captured by the
 * subscriber, to pick which view method receives the list.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.CityBean;
import com.za.house.netView.SelectCityView;
import com.za.house.presenter.presenter.SelectCity;
import com.za.house.util.RxUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectCityImpl implements SelectCity {
    SelectCityView selectCityView;

    public SelectCityImpl (SelectCityView selectCityView){
        this.selectCityView = selectCityView;
    }

    @Override
    public void selectcity( int type,Context context, Integer region_id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("region_id",region_id);
        RequestBody requestBody_str = RequestBody.
                create( MediaType.parse("application/json"),jsonObject.toString());

        RetrofitHelper.getAPIService().selectcity(RetrofitHelper.getExtHeaderMaps(context),requestBody_str)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.d("selectcity",data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        // The list comes from data.city for every type, so the response must have
                        // the same shape at all three levels. A missing data or city key throws
                        // here and no view method runs.
                        String data2 = jsonObject.getJSONObject("data").getJSONArray("city").toJSONString();
                        List<CityBean> list = JSONObject.parseArray(data2,CityBean.class);
                        // 1 = province, 2 = city, 3 = area
                        switch (type){
                            // Any type other than 1, 2 or 3 matches no case, so the parsed list is
                            // dropped and the view gets no callback.
                            case 1:
                                selectCityView.getProvinceSucceed(list);
                                break;
                            case 2:
                                selectCityView.getCitySucceed(list);
                                break;
                            case 3:
                                selectCityView.getAreaSucceed(list);
                                break;
                        }

                    }

                    // Both failure callbacks are empty, so a caller waiting on one of the three
                    // success methods hears nothing when the request fails.
                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFailed() {

                    }
                });
    }
}
