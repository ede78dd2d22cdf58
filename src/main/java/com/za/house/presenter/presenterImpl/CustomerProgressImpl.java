/*
 * Fetches one customer's details for the view given to the constructor. details sends the customer
 * id as a JSON body along with the extension headers from RetrofitHelper. The subscriber either
 * passes a parsed CustomerDetailsNewBean to detailsSucceed or reports the load failed through
 * detailsFaild.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.CustomerDetailsNewBean;
import com.za.house.netView.CustomerProgressView;
import com.za.house.presenter.presenter.CustomerProgress;
import com.za.house.util.RxUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomerProgressImpl implements CustomerProgress {
    /**
     * Receives every outcome of details; it is set once in the constructor and is not checked for
     * null before use.
     */
    CustomerProgressView customerProgressView;

    public CustomerProgressImpl(CustomerProgressView customerProgressView) {
        this.customerProgressView = customerProgressView;
    }

    @Override
    public void details(Context context, int cid) {
        JSONObject jsonObject = new JSONObject();
        // The body is a single-field JSON object, e.g. cid 42 serializes to {"cid":42}.
        jsonObject.put("cid", cid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().details(RetrofitHelper.getExtHeaderMaps(context), body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.d("appVersion", s);
                        JSONObject json = JSONObject.parseObject(s);
                        // The response must hold a "data" object; it is written back to a string
                        // so fastjson can bind its fields to CustomerDetailsNewBean.
                        CustomerDetailsNewBean bean = JSONObject.parseObject(json.getJSONObject("data").toJSONString(), CustomerDetailsNewBean.class);
                        customerProgressView.detailsSucceed(bean);
                    }

                    // On error or failure the view is told the load failed.
                    @Override
                    protected void onError() {
                        customerProgressView.detailsFaild();
                    }

                    @Override
                    protected void onFailed() {
                        customerProgressView.detailsFaild();
                    }
                });
    }
}
