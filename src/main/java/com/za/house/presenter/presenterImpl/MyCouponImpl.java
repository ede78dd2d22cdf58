/*
 * Handles coupons for one view through two independent requests. coupon sends only
 * RetrofitHelper's headers and binds the response's "data" to a MyCouponBean for couponSucceed.
 * getCoupon posts a single id and reports success without reading the response. getCoupon does not
 * trigger coupon, so any refresh after it is up to the view.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.MyCouponBean;
import com.za.house.netView.MyCouponView;
import com.za.house.presenter.presenter.MyCoupon;
import com.za.house.util.RxUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyCouponImpl implements MyCoupon {
    MyCouponView myCouponView;

    public MyCouponImpl(MyCouponView myCouponView) {
        this.myCouponView = myCouponView;
    }

    @Override
    public void coupon(Context context) {
        RetrofitHelper.getAPIService().coupon(RetrofitHelper.getExtHeaderMaps(context)).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                Log.d("coupon", s);
                JSONObject json = JSONObject.parseObject(s);
                MyCouponBean myCouponBean = JSONObject.parseObject(json.getJSONObject("data").toJSONString(), MyCouponBean.class);
                myCouponView.couponSucceed(myCouponBean);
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
    public void getCoupon(Context context, String id) {
        JSONObject jsonObject = new JSONObject();
        // id is a String, so it is sent as a JSON string, e.g. "15" becomes {"id":"15"} rather
        // than {"id":15}.
        jsonObject.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().getCoupon(RetrofitHelper.getExtHeaderMaps(context), body).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                Log.d("getCoupon", s);
                // The body is only logged, so any response that reaches onSuccess is reported to
                // the view as a success.
                myCouponView.getCouponSucceed();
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
