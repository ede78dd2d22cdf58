/*
 * Uploads a user image and logs the user out, signalling each success to the view. uploadimg wraps
 * the image string in a JSON body under the image key, while logout sends only the header map
 * built from the context. Neither success handler reads the response beyond logging it. The error
 * callbacks are left empty, so the view gets no notice when either request fails.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.netView.UserInfoView;
import com.za.house.presenter.presenter.UserInfo;
import com.za.house.util.RxUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoImpl implements UserInfo {
    /**
     * View called by both success handlers; assigned once in the constructor.
     */
    UserInfoView userInfoView;

    public UserInfoImpl(UserInfoView userInfoView){
        this.userInfoView = userInfoView;
    }

    @Override
    public void uploadimg(Context context, String image) {

        JSONObject jsonObject = new JSONObject();
        // The image goes as a plain string field, so the caller must supply it already encoded as
        // text; the method does not read a file.
        jsonObject.put("image",image);

        RequestBody requestBody_str = RequestBody.
                create( MediaType.parse("application/json"),jsonObject.toString());


        RetrofitHelper.getAPIService().uploadimg(RetrofitHelper.getExtHeaderMaps(context),requestBody_str)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.d("uploadimg",data);
                        // Any response that reaches onSuccess counts as a completed upload; the
                        // body is not checked for a status field.
                        userInfoView.uploadimgSucceed();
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
    public void logout(Context context) {
        RetrofitHelper.getAPIService().logout(RetrofitHelper.getExtHeaderMaps(context))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.d("logout",data);
                        // As with the upload, the view is told the logout succeeded without the
                        // response body being examined.
                        userInfoView.logoutSucceed();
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
