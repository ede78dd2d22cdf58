/*
 * Loads the change record list for the view. changerecord sends only RetrofitHelper's headers and
 * reads the "changelog" array nested inside the response's "data" object. Each entry is bound to a
 * MallHistoryBean, and the resulting list goes to changerecordSucceed.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.MallHistoryBean;
import com.za.house.netView.MallHistoryView;
import com.za.house.presenter.presenter.MallHistory;
import com.za.house.util.RxUtil;

import java.util.List;

public class MallHistoryImpl implements MallHistory {
    MallHistoryView mallHistoryView;

    public MallHistoryImpl(MallHistoryView mallHistoryView) {
        this.mallHistoryView = mallHistoryView;
    }

    @Override
    public void changerecord(Context context) {
        RetrofitHelper.getAPIService().changerecord(RetrofitHelper.getExtHeaderMaps(context)).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                Log.d("changerecord", s);
                JSONObject json = JSONObject.parseObject(s);
                // The list sits two levels deep at data.changelog, e.g.
                // {"data":{"changelog":[{...},{...}]}} yields a two-item list; a "data" that is
                // itself an array would not match this path.
                List<MallHistoryBean> list = JSONObject.parseArray(json.getJSONObject("data").getJSONArray("changelog").toJSONString(), MallHistoryBean.class);
                mallHistoryView.changerecordSucceed(list);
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
