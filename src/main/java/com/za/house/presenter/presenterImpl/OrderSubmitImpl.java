/*
 * Submits an order for one goods item and hands the view the created order taken from data.info.
 * Two overloads build different bodies: the long one adds the buyer's name, mobile and address to
 * goods_id, numbers and message, while the short one sends only those three keys. Both post to the
 * same orderset endpoint, parse the reply the same way and call ordersetSucceed; neither failure
 * callback reaches the view.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.OrderSubmitBean;
import com.za.house.netView.OrderSubmitView;
import com.za.house.presenter.presenter.OrderSubmit;
import com.za.house.util.RxUtil;

import java.math.BigInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderSubmitImpl implements OrderSubmit {
    /**
     * Shared by both overloads; every successful submission ends up here.
     */
    OrderSubmitView orderSubmitView;

    public OrderSubmitImpl(OrderSubmitView orderSubmitView) {
        this.orderSubmitView = orderSubmitView;
    }


    @Override
    public void orderset(Context context,String name, BigInteger mobile, int pid, String address  ,int num ,String orderText) {
        // With default settings fastjson leaves null values out when serializing, so a null name,
        // address or message drops its key from the body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        // mobile is a BigInteger, so it is written as a JSON number, not a quoted string.
        jsonObject.put("mobile", mobile);
        // The pid argument travels as goods_id.
        jsonObject.put("goods_id", pid);
        jsonObject.put("address", address);
        // The num argument goes out under the key "numbers".
        jsonObject.put("numbers", num);
        jsonObject.put("message", orderText);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().orderset(RetrofitHelper.getExtHeaderMaps(context), requestBody)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // Failures are not reported, so the caller's view is never told that a
                    // submission did not go through.
                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFailed() {

                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("orderset", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The order is read from data.info; a reply that lacks either level throws
                        // here before the view is called.
                        OrderSubmitBean orderSubmitBean = JSONObject.parseObject(jsonObject.getJSONObject("data").getJSONObject("info").toJSONString(), OrderSubmitBean.class);
                        orderSubmitView.ordersetSucceed(orderSubmitBean);
                    }
                });
    }

    /**
     * Short form for callers with no contact details to send; the server receives only goods_id,
     * numbers and message.
     */
    @Override
    public void orderset(Context context, int pid, int num, String orderText) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goods_id", pid);
        jsonObject.put("numbers", num);
        jsonObject.put("message", orderText);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().orderset(RetrofitHelper.getExtHeaderMaps(context), requestBody)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFailed() {

                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("orderset", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // This parsing is identical to the long overload's, so any change to the
                        // reply shape must be made in both places.
                        OrderSubmitBean orderSubmitBean = JSONObject.parseObject(jsonObject.getJSONObject("data").getJSONObject("info").toJSONString(), OrderSubmitBean.class);
                        orderSubmitView.ordersetSucceed(orderSubmitBean);
                    }
                });
    }
}
