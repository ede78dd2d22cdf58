/*
 * Loads the user's collected goods using headers only and gives the view data.collectList as
 * ProductCollectListBean items. The failure callbacks are empty, so only a parsed success reaches
 * the view.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.ProductCollectListBean;
import com.za.house.netView.ProductCollectListView;
import com.za.house.presenter.presenter.ProductCollectList;
import com.za.house.util.RxUtil;

import java.util.List;

public class ProductCollectListImpl implements ProductCollectList {
    ProductCollectListView productCollectListView;

    public ProductCollectListImpl(ProductCollectListView productCollectListView) {
        this.productCollectListView = productCollectListView;
    }

    @Override
    public void collectgoods(Context context) {
        RetrofitHelper.getAPIService().collectgoods(RetrofitHelper.getExtHeaderMaps(context))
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
                        Log.d("collectgoods", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // An empty collectList yields an empty list; a missing one makes
                        // getJSONArray return null, and the toJSONString call then throws.
                        List<ProductCollectListBean> collectListBeans = JSONObject.parseArray(jsonObject.getJSONObject("data").getJSONArray("collectList").toJSONString(), ProductCollectListBean.class);
                        productCollectListView.collectgoodsSucceed(collectListBeans);
                    }
                });
    }
}
