/*
 * Fetches a page of customer entries with filter values and gives the view two lists plus a total.
 * listrial posts page, limit, the typea/vala and typeb/valb pairs and the search text as JSON. It
 * then splits the reply's data object into the customerlist and schedulelist arrays, bound to
 * CustomerListNewBean and SaleProjectListBean, and reads tj_total.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.CustomerListNewBean;
import com.za.house.model.SaleProjectListBean;
import com.za.house.netView.CustomerListView;
import com.za.house.presenter.presenter.CustomerList;
import com.za.house.util.RxUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomerListImpl implements CustomerList {

    CustomerListView customerListView;

    public CustomerListImpl(CustomerListView customerListView) {
        this.customerListView = customerListView;
    }

    @Override
    public void listrial(Context context, Integer page, Integer limit, Integer typea, Integer vala, Integer typeb, Integer valb, String search) {
        // All filters are boxed, so any may be null; fastjson leaves null values out of toString()
        // by default, so a null vala sends no vala key at all.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);
        jsonObject.put("typea", typea);
        jsonObject.put("vala", vala);
        jsonObject.put("typeb", typeb);
        jsonObject.put("valb", valb);
        jsonObject.put("search", search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService()
                .listrial(RetrofitHelper.getExtHeaderMaps(context), body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // Both failure hooks call listrialFaild.
                    @Override
                    protected void onError() {
                        customerListView.listrialFaild();

                    }

                    @Override
                    protected void onFailed() {
                        customerListView.listrialFaild();
                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("listrial", response);
                        JSONObject jsonrs = JSON.parseObject(response);
                        // Each array is read from the same data object and bound to its own bean
                        // class; the two lists are independent and may differ in length.
                        String data = jsonrs.getJSONObject("data").getJSONArray("customerlist").toJSONString();
                        String schedulelist = jsonrs.getJSONObject("data").getJSONArray("schedulelist").toJSONString();
                        List<CustomerListNewBean> modelsA = JSONObject.parseArray(data, CustomerListNewBean.class);
                        List<SaleProjectListBean> modelsB = JSONObject.parseArray(schedulelist, SaleProjectListBean.class);
                        // getInteger returns null when data has no tj_total key, so Total may be
                        // null.
                        Integer Total = jsonrs.getJSONObject("data").getInteger("tj_total");
                        // page is the request argument, not a value from the reply, so a call with
                        // page 3 reports 3 back to the view.
                        customerListView.listrialSucceed(Total, page, modelsA, modelsB);
                    }
                });

    }

}
