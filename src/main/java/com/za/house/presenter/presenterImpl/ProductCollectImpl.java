/*
 * Sends a collect request for one goods item and reports the outcome to the view. On success it
 * shows the server's msg as a short toast and then calls changecollectSucceed; on an error or a
 * failure it calls changecollectFaild. The view is also exposed through a getter.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.netView.ProductCollectView;
import com.za.house.presenter.presenter.ProductCollect;
import com.za.house.util.RxUtil;
import com.za.house.util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductCollectImpl implements ProductCollect {
    ProductCollectView productCollectView;

    /**
     * Returns the view passed to the constructor; no other code here assigns the field.
     */
    public ProductCollectView getProductCollectView() {
        return productCollectView;
    }

    public ProductCollectImpl(ProductCollectView productCollectView) {
        this.productCollectView = productCollectView;
    }

    /**
     * 收藏商品
     * @param context
     * @param id
     */
    @Override
    public void changecollect(Context context,int id) {
        JSONObject jsonObject=new JSONObject();
        // The item id is sent under goods_id, e.g. id 7 posts {"goods_id":7}.
        jsonObject.put("goods_id",id);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        RetrofitHelper.getAPIService().changecollect(RetrofitHelper.getExtHeaderMaps(context),requestBody)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // Both kinds of failure share one view callback.
                    @Override
                    protected void onError() {
                        productCollectView.changecollectFaild();
                    }

                    @Override
                    protected void onFailed() {
                        productCollectView.changecollectFaild();
                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("changecollect",response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Success here only means a reply arrived and parsed; the toast shows
                        // whatever msg holds, and no other field is checked before
                        // changecollectSucceed is called.
                        ToastUtil.showShort(jsonObject.getString("msg"));
                        productCollectView.changecollectSucceed();
                    }
                });
    }
}
