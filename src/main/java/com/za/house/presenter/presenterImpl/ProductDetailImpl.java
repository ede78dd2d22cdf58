/*
 * Serves a product screen with two separate requests that share one view. gooddetail posts the id
 * under id and binds the whole data object to ProductDetailBean, while orderfill posts the id
 * under goods_id and binds data.List to OrderFillBean. The two calls share no state besides the
 * view, and neither one's failure callbacks do anything.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.OrderFillBean;
import com.za.house.model.ProductDetailBean;
import com.za.house.netView.ProductDetailView;
import com.za.house.presenter.presenter.ProductDetail;
import com.za.house.util.RxUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductDetailImpl implements ProductDetail {
    ProductDetailView productDetailView;

    public ProductDetailImpl(ProductDetailView productDetailView) {
        this.productDetailView = productDetailView;
    }

    @Override
    public void gooddetail(Context context, Integer id) {
        // fastjson drops a null value when serializing, so a null id would produce the body {}.
        JSONObject jsonObject=new JSONObject();
        // The key is id here but goods_id in orderfill, although both methods take the same
        // Integer product id.
        jsonObject.put("id",id);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        RetrofitHelper.getAPIService().gooddetail(RetrofitHelper.getExtHeaderMaps(context),requestBody)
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
                        Log.d("gooddetail",response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Unlike orderfill, this binds the whole data object, not a nested one.
                        ProductDetailBean productDetailBean = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(), ProductDetailBean.class);
                        productDetailView.gooddetailSucceed(productDetailBean);
                    }
                });
    }

    @Override
    public void orderfill(Context context, Integer id) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("goods_id",id);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        RetrofitHelper.getAPIService().orderfill(RetrofitHelper.getExtHeaderMaps(context),requestBody)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // Failures of either request are not passed to the view.
                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFailed() {

                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("orderfill",response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The key is the capitalised List; if the reply lacks it, getJSONObject
                        // returns null and the toJSONString call throws.
                        OrderFillBean orderFillBean = JSONObject.parseObject(jsonObject.getJSONObject("data").getJSONObject("List").toJSONString(), OrderFillBean.class);
                        productDetailView.orderfillSucceed(orderFillBean);
                    }
                });
    }
}
