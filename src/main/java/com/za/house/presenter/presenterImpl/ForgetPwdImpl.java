/*
 * Supports a two-step password reset against one view. verifycode asks for a code to be sent to a
 * mobile number, and resetting submits that code with the new password. Each call posts a JSON
 * body with RetrofitHelper's headers and passes the integer at data.status to the view, or reports
 * through the matching Faild callback. The code does not enforce the order of the two calls; each
 * status is interpreted by the view.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.netView.ForgetPwdView;
import com.za.house.presenter.presenter.ForgetPwd;
import com.za.house.util.RxUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForgetPwdImpl implements ForgetPwd {
    ForgetPwdView forgetPwdView;

    public ForgetPwdImpl(ForgetPwdView forgetPwdView) {
        this.forgetPwdView = forgetPwdView;
    }

    @Override
    public void verifycode(Context context, String mobile, int type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("mobile", mobile);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().verifycode(RetrofitHelper.getExtHeaderMaps(context), body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.d("feedback", s);
                        JSONObject json = JSONObject.parseObject(s);
                        // fastjson's getInteger returns null when "status" is absent, so the view
                        // can receive null rather than a number.
                        forgetPwdView.verifycodeSucceed(json.getJSONObject("data").getInteger("status"));
                    }

                    @Override
                    protected void onError() {
                        forgetPwdView.verifycodeFaild();
                    }

                    @Override
                    protected void onFailed() {
                        forgetPwdView.verifycodeFaild();
                    }
                });
    }

    @Override
    public void resetting(Context context, String mobile, String verify_code, String password) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        // The JSON keys are the literal strings written here, so renaming the Java parameters
        // leaves the request unchanged; the server always receives the key verify_code.
        jsonObject.put("verify_code", verify_code);
        jsonObject.put("password", password);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().resetting(RetrofitHelper.getExtHeaderMaps(context), body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.d("feedback", s);
                        JSONObject json = JSONObject.parseObject(s);
                        // Parsing matches verifycode: only data.status is read, and any other
                        // fields in the response are ignored.
                        forgetPwdView.resettingSucceed(json.getJSONObject("data").getInteger("status"));
                    }

                    @Override
                    protected void onError() {
                        forgetPwdView.resettingFaild();
                    }

                    @Override
                    protected void onFailed() {
                        forgetPwdView.resettingFaild();
                    }
                });

    }
}
