/*
 * Fetches the history customer list for the view. historykh sends only RetrofitHelper's headers
 * and parses the response's "data" array into HistoryCustomerBean items, which it passes to
 * historykhSucceed. Both onError and onFailed call historykhFaild, so the view hears back on
 * success, error and failure alike.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.HistoryCustomerBean;
import com.za.house.netView.HistoryCustomerView;
import com.za.house.presenter.presenter.HistoryCustomer;
import com.za.house.util.RxUtil;

import java.util.List;

public class HistoryCustomerImpl implements HistoryCustomer {
    HistoryCustomerView historyCustomerView;

    public HistoryCustomerImpl(HistoryCustomerView historyCustomerView) {
        this.historyCustomerView = historyCustomerView;
    }

    @Override
    public void historykh(Context context) {
        RetrofitHelper.getAPIService().historykh(RetrofitHelper.getExtHeaderMaps(context))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.d("historykh", s);
                        JSONObject json = JSONObject.parseObject(s);
                        // Here "data" must be a JSON array, not an object; an empty array yields
                        // an empty list that is still passed to historykhSucceed.
                        List<HistoryCustomerBean> list = JSONObject.parseArray(json.getJSONArray("data").toJSONString(), HistoryCustomerBean.class);
                        historyCustomerView.historykhSucceed(list);
                    }

                    @Override
                    protected void onError() {
                        historyCustomerView.historykhFaild();
                    }

                    @Override
                    protected void onFailed() {
                        historyCustomerView.historykhFaild();
                    }
                });
    }
}
