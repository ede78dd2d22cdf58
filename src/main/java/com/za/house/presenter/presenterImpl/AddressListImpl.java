/*
 * Runs edit, list and delete address requests for an AddressListView and passes the results to it.
 * The edit request builds the same JSON body as AddressAddImpl.ediAddress; the list request sends
 * only headers, and delete sends a body holding just the id. Every request goes through
 * RetrofitHelper's API service with getExtHeaderMaps(context) headers and
 * RxUtil.rxSchedulerHelper(). Each BaseSubscriber routes both failure hooks to one Faild view
 * method. Only the list request turns the response into model objects.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.AddressListBean;
import com.za.house.netView.AddressListView;
import com.za.house.presenter.presenter.AddressList;
import com.za.house.util.RxUtil;

import java.math.BigInteger;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressListImpl implements AddressList {
    /**
     * Target of all callbacks; assigned by the constructor and not reassigned by this class's
     * methods.
     */
    AddressListView addressListView;

    public AddressListImpl(AddressListView addressListView) {
        this.addressListView = addressListView;
    }

    @Override
    public void ediAddress(Context context, String name, BigInteger mobile, String province, String city, String districtn, String address, int is_default, int id) {
        // Body fields match the edit call in AddressAddImpl, so a change to the keys the server
        // expects has to be made in both places.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("mobile", mobile);
        jsonObject.put("province", province);
        jsonObject.put("city", city);
        jsonObject.put("districtn", districtn);
        jsonObject.put("address", address);
        jsonObject.put("is_default", is_default);
        jsonObject.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService()
                .ediAddress(RetrofitHelper.getExtHeaderMaps(context), body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // onError and onFailed are treated alike, both calling ediAddressFaild.
                    @Override
                    protected void onError() {
                        addressListView.ediAddressFaild();
                    }

                    @Override
                    protected void onFailed() {
                        addressListView.ediAddressFaild();
                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("ediAddress", response);
                        JSON.parseObject(response);
                        addressListView.ediAddressSucceed();
                    }
                });
    }

    @Override
    public void my_address(Context context) {
        // No body is built; the call takes only the headers map.
        RetrofitHelper.getAPIService()
                .my_address(RetrofitHelper.getExtHeaderMaps(context))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onError() {
                        addressListView.my_addressFaild();
                    }

                    @Override
                    protected void onFailed() {
                        addressListView.my_addressFaild();
                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("my_address", response);
                        // The addresses are read from the array under data.city:
                        // {"data":{"city":[{...},{...}]}} yields a list of two AddressListBean
                        // items. The array is turned back into text so that fastjson can bind it
                        // to the bean class.
                        JSONObject main = JSON.parseObject(response);
                        JSONObject data = main.getJSONObject("data");
                        String city = data.getJSONArray("city").toJSONString();
                        List<AddressListBean> modelsA = JSONObject.parseArray(city, AddressListBean.class);
                        addressListView.my_addressSucceed(modelsA);
                    }
                });
    }

    @Override
    public void delAddress(Context context, int id) {
        // The body holds only the id, e.g. id 12 sends {"id":12}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService()
                .delAddress(RetrofitHelper.getExtHeaderMaps(context), body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onError() {
                        addressListView.delAddressFaild();
                    }

                    @Override
                    protected void onFailed() {
                        addressListView.delAddressFaild();
                    }

                    @Override
                    protected void onSuccess(String response) {
                        // Success is reported without inspecting the response body.
                        Log.d("delAddress", response);
                        addressListView.delAddressSucceed();
                    }
                });
    }
}
