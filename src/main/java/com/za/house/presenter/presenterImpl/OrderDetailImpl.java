/*
 * Fetches one order by id and turns its data.info object into one of two beans, chosen by the
 * data.is_real flag. An is_real of 0 yields an OrderCouponBean for orderCouponSucceed, and any
 * other value yields an OrderDetailBean for orderdetailSucceed. The failure callbacks do nothing,
 * so the view hears nothing when the request fails.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.OrderCouponBean;
import com.za.house.model.OrderDetailBean;
import com.za.house.netView.OrderDetailView;
import com.za.house.presenter.presenter.OrderDetail;
import com.za.house.util.RxUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderDetailImpl implements OrderDetail {
    OrderDetailView orderDetailView;

    public OrderDetailImpl(OrderDetailView orderDetailView) {
        this.orderDetailView = orderDetailView;
    }

    @Override
    public void orderdetail(Context context, int id) {
        JSONObject jsonObject = new JSONObject();
        // The id is sent as a JSON number, e.g. id 42 posts {"id":42}.
        jsonObject.put("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().orderdetail(RetrofitHelper.getExtHeaderMaps(context), requestBody)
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
                        Log.d("orderdetail", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // getInteger returns an Integer and the comparison unboxes it, so a reply
                        // without is_real throws before either view method runs. Example: is_real
                        // 0 takes the coupon branch and is_real 1 takes the detail branch.
                        if (jsonObject.getJSONObject("data").getInteger("is_real") == 0) {
                            // Both branches read the same info object; only the target bean class
                            // differs.
                            OrderCouponBean orderCouponBean = JSONObject.parseObject(jsonObject.getJSONObject("data").getJSONObject("info").toJSONString(), OrderCouponBean.class);
                            orderDetailView.orderCouponSucceed(orderCouponBean);
                        } else {
                            OrderDetailBean orderDetailBean = JSONObject.parseObject(jsonObject.getJSONObject("data").getJSONObject("info").toJSONString(), OrderDetailBean.class);
                            orderDetailView.orderdetailSucceed(orderDetailBean);
                        }
                    }
                });
    }
}
