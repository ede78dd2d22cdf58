/*
 * Fetches one page of messages of a given type for the view. newswx sends mtype, page and limit in
 * a JSON body with RetrofitHelper's headers. It binds the data.list array to MessageListNewBean
 * items and hands that single page to newswxSucceed. Merging pages into a longer list is left to
 * the view.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.MessageListNewBean;
import com.za.house.netView.MessageListNewView;
import com.za.house.presenter.presenter.MessageListNew;
import com.za.house.util.RxUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageListNewImpl implements MessageListNew {
    MessageListNewView messageListNewView;

    public MessageListNewImpl(MessageListNewView messageListNewView) {
        this.messageListNewView = messageListNewView;
    }

    @Override
    public void newswx(Context context, int mtype, int page, int limit) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mtype", mtype);
        // page and limit are passed through with no bounds check, e.g. mtype 1, page 2, limit 10
        // serialize as {"mtype":1,"page":2,"limit":10}; the server defines how pages are numbered.
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().newswx(RetrofitHelper.getExtHeaderMaps(context), body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.d("news", s);
                        JSONObject json = JSONObject.parseObject(s);
                        // Only data.list is read; an empty array produces an empty list, which the
                        // view receives like any other page.
                        List<MessageListNewBean> list = JSONObject.parseArray(json.getJSONObject("data").getJSONArray("list").toJSONString(), MessageListNewBean.class);
                        messageListNewView.newswxSucceed(list);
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
