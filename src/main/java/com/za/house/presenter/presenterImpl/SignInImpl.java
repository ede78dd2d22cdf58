/*
 * Reads the user's sign-in points state and performs a sign-in, reporting each to the view.
 * signintegral binds the response's data object to a SignInBean, while addsignint pulls the single
 * data.get string and passes it on. The two calls are independent requests that share only the
 * view field and the header map built from the context. Only addsignint reports errors to the
 * view.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.SignInBean;
import com.za.house.netView.SignInView;
import com.za.house.presenter.presenter.SignIn;
import com.za.house.util.RxUtil;

public class SignInImpl implements SignIn {

    /**
     * Target of all callbacks from both requests; assigned once in the constructor.
     */
    SignInView signInView;

    public SignInImpl(SignInView signInView){
        this.signInView = signInView;
    }

    @Override
    public void signintegral(Context context) {
        RetrofitHelper.getAPIService().signintegral(RetrofitHelper.getExtHeaderMaps(context))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.d("signintegral",data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        // The data object is turned back into text so fastjson can bind it to
                        // SignInBean; a missing data key makes getJSONObject return null and this
                        // line throw.
                        String jsonString = jsonObject.getJSONObject("data").toJSONString();
                        SignInBean signInBean = JSONObject.parseObject(jsonString, SignInBean.class);
                        signInView.signintegralSucceed(signInBean);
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
    public void addsignint(Context context) {
        RetrofitHelper.getAPIService().addsignint(RetrofitHelper.getExtHeaderMaps(context))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.d("addsignint",data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        // getString returns null when data has no get field, and the view then
                        // receives null.
                        String get = jsonObject.getJSONObject("data").getString("get");
                        signInView.addsignintSucceed(get);

                    }

                    // Both failure callbacks map to addsignintFaild, unlike signintegral, whose
                    // errors reach no view method.
                    @Override
                    protected void onError() {
                        signInView.addsignintFaild();
                    }

                    @Override
                    protected void onFailed() {
                        signInView.addsignintFaild();
                    }
                });
    }
}
