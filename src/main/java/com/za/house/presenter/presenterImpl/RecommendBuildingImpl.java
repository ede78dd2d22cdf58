/*
 * Fetches the recommended-building list from the API service and hands it to the view as typed
 * beans. buillist sends the header map built from the context and pipes the Observable through
 * RxUtil's scheduler transformer. Its success handler unwraps the top-level data array into
 * RecommendBuildingBean objects before calling buillistSucceed.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.RecommendBuildingBean;
import com.za.house.netView.RecommendBuildingView;
import com.za.house.presenter.presenter.RecommendBuilding;
import com.za.house.util.RxUtil;

import java.util.List;

public class RecommendBuildingImpl implements RecommendBuilding {
    /**
     * View that receives the parsed list; set once in the constructor and read by the success
     * callback.
     */
    RecommendBuildingView recommendBuildingView;

    public RecommendBuildingImpl (RecommendBuildingView recommendBuildingView){
        this.recommendBuildingView = recommendBuildingView;
    }

    @Override
    public void buillist(Context context) {
        RetrofitHelper.getAPIService().buillist(RetrofitHelper.getExtHeaderMaps(context))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.d("jjjjjjjjjjjjjjj",data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        // The array is written back to a string so fastjson can bind it to the
                        // bean class; a body with no data array makes getJSONArray return null and
                        // this line throw before the view is called.
                        String jsonString = jsonObject.getJSONArray("data").toJSONString();
                        List<RecommendBuildingBean> recommendBuildingBeans = JSONObject.parseArray(jsonString, RecommendBuildingBean.class);

                        recommendBuildingView.buillistSucceed(recommendBuildingBeans);
                    }

                    // Neither this nor onFailed calls the view, so only a successful response
                    // produces a callback.
                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFailed() {

                    }
                });
    }
}
