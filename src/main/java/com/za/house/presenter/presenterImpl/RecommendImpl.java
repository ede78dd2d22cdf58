/*
 * Loads a rule message from the API service and gives its title, content and button text to the
 * view. ruleMessage sends only the header map built from the context. The success handler walks
 * data, then info, and passes three separate strings rather than a bean.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.netView.RecommendView;
import com.za.house.presenter.presenter.Recommend;
import com.za.house.util.RxUtil;

public class RecommendImpl implements Recommend {
    RecommendView recommendView;

    public RecommendImpl(RecommendView recommendView){
        this.recommendView = recommendView;

    }

    @Override
    public void ruleMessage(Context context) {
        RetrofitHelper.getAPIService().ruleMessage(RetrofitHelper.getExtHeaderMaps(context))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.d("ruleMessage",data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        // Each getJSONObject returns null when its key is missing, so a body
                        // without data or data.info fails with a NullPointerException before the
                        // view is called. A present info with absent fields instead yields null
                        // strings.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("info");
                        recommendView.ruleMessageSuccess(jsonObject2.getString("title"), jsonObject2.getString("content"), jsonObject2.getString("button_text"));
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
