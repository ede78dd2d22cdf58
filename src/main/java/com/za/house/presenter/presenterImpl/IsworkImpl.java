/*
 * Fetches the is_work flag and hands it to the view. iswork sends only RetrofitHelper's headers
 * and passes the integer at data.is_work to isworkSucceed.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.netView.IsworkView;
import com.za.house.presenter.presenter.Iswork;
import com.za.house.util.RxUtil;

public class IsworkImpl implements Iswork {
    IsworkView isworkView;

    public IsworkImpl(IsworkView isworkView) {
        this.isworkView = isworkView;
    }

    @Override
    public void iswork(Context context) {
        RetrofitHelper.getAPIService().iswork(RetrofitHelper.getExtHeaderMaps(context)).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                Log.d("iswork", s);
                JSONObject json = JSONObject.parseObject(s);
                // getInteger gives null when is_work is missing; the value is not defaulted before
                // it reaches the view.
                isworkView.isworkSucceed(json.getJSONObject("data").getInteger("is_work"));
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
