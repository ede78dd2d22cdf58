/*
 * Loads the mall index for the view and routes the parsed MallBean according to the caller's mode.
 * goodsindex sends only RetrofitHelper's headers; the type argument is not sent. It is read only
 * inside the success callback, where it chooses between the view's first-load and refresh methods.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.MallBean;
import com.za.house.netView.GoodsindexView;
import com.za.house.presenter.presenter.Goodsindex;
import com.za.house.util.RxUtil;

public class GoodsindexImpl implements Goodsindex {
    GoodsindexView goodsindexView;

    public GoodsindexImpl(GoodsindexView goodsindexView) {
        this.goodsindexView = goodsindexView;

    }

    @Override
    public void goodsindex(Context context, int type) {
        RetrofitHelper.getAPIService().goodsindex(RetrofitHelper.getExtHeaderMaps(context)).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                Log.d("goodsindex", s);
                JSONObject json = JSONObject.parseObject(s);
                MallBean mallBean = JSONObject.parseObject(json.getJSONObject("data").toJSONString(), MallBean.class);
                // type 1: first load, type 2: refresh
                if (type == 1) {
                    goodsindexView.GoodsindexSucceed(mallBean);
                } else if (type == 2) {
                    goodsindexView.GoodsindexRefresh(mallBean);
                }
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
