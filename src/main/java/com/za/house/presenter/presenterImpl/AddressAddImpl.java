/*
 * Sends address create and edit requests for an AddressAddView and reports each outcome back to
 * it. Each method packs its arguments into a fastjson object and wraps the JSON text as an
 * application/json OkHttp body. It then calls the API service with headers from
 * RetrofitHelper.getExtHeaderMaps(context) and composes RxUtil.rxSchedulerHelper() before
 * subscribing. A BaseSubscriber maps both of its failure hooks to the view's Faild method and
 * success to its Succeed method; no response data reaches the view.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.netView.AddressAddView;
import com.za.house.presenter.presenter.AddressAdd;
import com.za.house.util.RxUtil;

import java.math.BigInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressAddImpl implements AddressAdd {


    /**
     * Receives every callback; it is set once by the constructor and shared by both requests.
     */
    AddressAddView addressAddView;

    public AddressAddImpl(AddressAddView addressAddView) {
        this.addressAddView = addressAddView;
    }

    @Override
    public void add_address(Context context, String name, BigInteger mobile, String province, String city, String districtn, String address, int is_default) {
        // Keys are sent exactly as written; is_default is an int, so 1 gives "is_default":1 rather
        // than a string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("mobile", mobile);
        jsonObject.put("province", province);
        jsonObject.put("city", city);
        jsonObject.put("districtn", districtn);
        jsonObject.put("address", address);
        jsonObject.put("is_default", is_default);
        // OkHttp encodes the string as UTF-8 and appends charset=utf-8 to the content type because
        // none is given.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService()
                .add_address(RetrofitHelper.getExtHeaderMaps(context), body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // onError and onFailed both call add_addressFaild, so the view cannot tell the
                    // two failure kinds apart.
                    @Override
                    protected void onError() {
                        addressAddView.add_addressFaild();
                    }

                    @Override
                    protected void onFailed() {
                        addressAddView.add_addressFaild();
                    }

                    @Override
                    protected void onSuccess(String response) {
                        // The response is only logged and parsed; the success callback carries no
                        // data.
                        Log.d("add_address", response);
                        JSON.parseObject(response);
                        addressAddView.add_addressSucceed();
                    }
                });
    }

    @Override
    public void ediAddress(Context context, String name, BigInteger mobile, String province, String city, String districtn, String address, int is_default, int id) {
        // Same body as add_address plus the int id of the record to change, e.g. id 7 adds "id":7.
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
                    // Both failure hooks lead to ediAddressFaild, as in add_address.
                    @Override
                    protected void onError() {
                        addressAddView.ediAddressFaild();
                    }

                    @Override
                    protected void onFailed() {
                        addressAddView.ediAddressFaild();
                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("ediAddress", response);
                        JSON.parseObject(response);
                        addressAddView.ediAddressSucceed();
                    }
                });
    }
}
