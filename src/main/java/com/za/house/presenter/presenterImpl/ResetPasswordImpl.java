/*
 * Submits a password change and reports the outcome to the view. changepwd packs its three
 * password arguments into a JSON object and posts it as the request body with the context's header
 * map. Success maps to changepwdSucceed, and both error callbacks route to changepwdFaild, so each
 * of the three subscriber callbacks reaches the view.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.netView.ResetPasswordView;
import com.za.house.presenter.presenter.ResetPassword;
import com.za.house.util.RxUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResetPasswordImpl implements ResetPassword {

    ResetPasswordView resetPasswordView;

    public ResetPasswordImpl(ResetPasswordView resetPasswordView){
        this.resetPasswordView = resetPasswordView;
    }

    @Override
    public void changepwd(Context context, String password1, String password2, String password3) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("password1",password1);
        jsonObject.put("password2",password2);
        jsonObject.put("password3",password3);

        // OkHttp appends charset=utf-8 when the media type names no charset, so the JSON text is
        // sent as UTF-8.
        RequestBody requestBody_str = RequestBody.
                create( MediaType.parse("application/json"),jsonObject.toString());


        RetrofitHelper.getAPIService().changepwd(RetrofitHelper.getExtHeaderMaps(context),requestBody_str)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // The response body is only logged; nothing in it is checked before
                        // success is signalled.
                        Log.d("changepwd",data);
                        resetPasswordView.changepwdSucceed();
                    }

                    @Override
                    protected void onError() {
                        resetPasswordView.changepwdFaild();
                    }

                    @Override
                    protected void onFailed() {
                        resetPasswordView.changepwdFaild();
                    }
                });


    }
}
