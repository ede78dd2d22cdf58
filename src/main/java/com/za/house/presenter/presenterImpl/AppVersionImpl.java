/*
 * Sends a version lookup for a name and hands the parsed result to an AppVersionView. The body
 * holds the name plus a fixed type and is posted with RetrofitHelper headers. The data object of
 * the reply is bound to AppVersionBean.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.AppVersionBean;
import com.za.house.netView.AppVersionView;
import com.za.house.presenter.presenter.AppVersion;
import com.za.house.util.RxUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppVersionImpl implements AppVersion {

    AppVersionView appVersionView;

    public AppVersionImpl(AppVersionView appVersionView) {
        this.appVersionView = appVersionView;
    }

    @Override
    public void appVersion(Context context, String name) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        // type is 1 on every call; callers cannot change it.
        jsonObject.put("type", 1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService()
                .appVersion(RetrofitHelper.getExtHeaderMaps(context),body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // Both failure hooks end in appVersionFaild, so the view gets no reason.
                    @Override
                    protected void onError() {
                        appVersionView.appVersionFaild();
                    }

                    @Override
                    protected void onFailed() {
                        appVersionView.appVersionFaild();
                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("appVersion", response);
                        // The data object is serialized back to text and bound to AppVersionBean;
                        // fields missing from data stay at the bean's defaults.
                        JSONObject main = JSON.parseObject(response);
                        JSONObject data = main.getJSONObject("data");
                        AppVersionBean appVersionBean = JSONObject.parseObject(data.toJSONString(), AppVersionBean.class);
                        appVersionView.appVersionSucceed(appVersionBean);
                    }
                });
    }
}
