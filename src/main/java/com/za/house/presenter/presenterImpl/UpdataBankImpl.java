/*
 * Saves the user's bank account details and fetches the stored ones for display. bindbank posts
 * account_name, bank_card and branch as a JSON body, shows the server's top-level msg as a short
 * toast, and then signals bindbankSucceed. bindbank_get binds the response's data object to a
 * ChooseBankBean. Both send the header map built from the context and leave their error callbacks
 * empty, so the view hears only of success.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.ChooseBankBean;
import com.za.house.netView.UpdataBankView;
import com.za.house.presenter.presenter.UpdataBank;
import com.za.house.util.RxUtil;
import com.za.house.util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdataBankImpl implements UpdataBank {
    /**
     * View notified after each successful request; assigned once in the constructor.
     */
    UpdataBankView updataBankView;

    public UpdataBankImpl(UpdataBankView updataBankView){
        this.updataBankView = updataBankView;
    }

    @Override
    public void bindbank(Context context,String account_name, String bank_card, String branch) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account_name",account_name);
        jsonObject.put("bank_card",bank_card);
        jsonObject.put("branch",branch);

        // With no charset in the media type, OkHttp encodes the JSON text as UTF-8 and appends
        // that charset to the content type.
        RequestBody requestBody_str = RequestBody.
                create( MediaType.parse("application/json"),jsonObject.toString());


        RetrofitHelper.getAPIService().bindbank(RetrofitHelper.getExtHeaderMaps(context),requestBody_str)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.d("bindbank",data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        // msg is read from the top level, not from data; if it is absent,
                        // getString returns null and ToastUtil.showShort receives null.
                        String msg = jsonObject.getString("msg");
                        ToastUtil.showShort(msg);
                        // The toast is shown first, and the view is told of success whatever text
                        // msg holds.
                        updataBankView.bindbankSucceed();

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
    public void bindbank_get(Context context) {
        RetrofitHelper.getAPIService().bindbank_get(RetrofitHelper.getExtHeaderMaps(context))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.d("bindbank_get",data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        // Round-trips data through a string to bind it to ChooseBankBean; a
                        // response without data throws here before the view is called.
                        String jsonString = jsonObject.getJSONObject("data").toJSONString();
                        ChooseBankBean chooseBankBean = JSONObject.parseObject(jsonString, ChooseBankBean.class);
                        updataBankView.bindbank_getSucceed(chooseBankBean);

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
