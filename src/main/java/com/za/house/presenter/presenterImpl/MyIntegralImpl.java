/*
 * Fetches the user's integral record using only the shared extension headers, with no request
 * body, and hands the view a MyIntegralBean built from the response's data object. The request is
 * built, passed through RxUtil's scheduler transformer and subscribed in one chain, so each call
 * to myintegrals sends exactly one request.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.MyIntegralBean;
import com.za.house.netView.MyIntegralView;
import com.za.house.presenter.presenter.MyIntegral;
import com.za.house.util.RxUtil;

public class MyIntegralImpl implements MyIntegral {
    /**
     * Receives the parsed result; it is set once in the constructor and is this presenter's only
     * state.
     */
    MyIntegralView myIntegralView;

    public MyIntegralImpl(MyIntegralView myIntegralView) {
        this.myIntegralView = myIntegralView;
    }

    @Override
    public void myintegrals(Context context) {
        RetrofitHelper.getAPIService().myintegrals(RetrofitHelper.getExtHeaderMaps(context))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // Neither failure callback touches the view, so a screen waiting on
                    // myintegralsSucceed gets no signal when the request fails.
                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFailed() {

                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("myintegrals", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Expects data to be a JSON object; it is reserialized and bound to
                        // MyIntegralBean, and a reply without data throws here before the view is
                        // called.
                        MyIntegralBean myIntegralBean = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(), MyIntegralBean.class);
                        myIntegralView.myintegralsSucceed(myIntegralBean);
                    }
                });
    }
}
