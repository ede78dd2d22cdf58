/*
 * Loads the user's orders for one status and passes the data.orderList array to the view as
 * OrderListBean items. The failure callbacks are empty, so my_orderSucceed is the only way a
 * result reaches the view.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.OrderListBean;
import com.za.house.netView.OrderListView;
import com.za.house.presenter.presenter.OrderList;
import com.za.house.util.RxUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderListImpl implements OrderList {
    OrderListView orderListView;

    public OrderListImpl(OrderListView orderListView) {
        this.orderListView = orderListView;
    }

    @Override
    public void my_order(Context context, Integer status) {
        JSONObject jsonObject = new JSONObject();
        // The server receives this value under the key type, not status; e.g. status 2 posts
        // {"type":2}.
        jsonObject.put("type", status);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().my_order(RetrofitHelper.getExtHeaderMaps(context), requestBody)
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
                        // This response is logged under the changesearch tag, not the endpoint
                        // name, so filter the log by that tag.
                        Log.d("changesearch", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // An empty orderList becomes an empty list and still reaches the view as a
                        // success.
                        List<OrderListBean> orderListBeans = JSONObject.parseArray(jsonObject.getJSONObject("data").getJSONArray("orderList").toJSONString(), OrderListBean.class);
                        orderListView.my_orderSucceed(orderListBeans);
                    }
                });
    }

}
