/*
 * Searches goods by name: the name goes out in a JSON body, and data.goods comes back to the view
 * as ProductSearchBean items. Errors and failures both end in goodsearchFaild, so the view has a
 * callback for either outcome.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.ProductSearchBean;
import com.za.house.netView.ProductSearchView;
import com.za.house.presenter.presenter.ProductSearch;
import com.za.house.util.RxUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductSearchImpl implements ProductSearch {
    ProductSearchView productSearchView;

    public ProductSearchImpl(ProductSearchView productSearchView) {
        this.productSearchView = productSearchView;
    }

    @Override
    public void goodsearch(Context context, String name) {
        JSONObject jsonObject = new JSONObject();
        // The query is sent as given, with no trimming or empty check; e.g. the name "sofa" posts
        // {"name":"sofa"}.
        jsonObject.put("name", name);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().goodsearch(RetrofitHelper.getExtHeaderMaps(context), requestBody)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // One view callback covers both the error and the failure path.
                    @Override
                    protected void onError() {
                        productSearchView.goodsearchFaild();
                    }

                    @Override
                    protected void onFailed() {
                        productSearchView.goodsearchFaild();
                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("goodsearch", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // An empty goods array gives an empty list, which the view receives as a
                        // success, not a failure.
                        List<ProductSearchBean> productSearchBeans = JSONObject.parseArray(jsonObject.getJSONObject("data").getJSONArray("goods").toJSONString(), ProductSearchBean.class);
                        productSearchView.goodsearchSucceed(productSearchBeans);
                    }
                });
    }
}
