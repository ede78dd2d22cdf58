/*
 * Submits a feedback entry and tells the view once the server accepts it. feedback packs type,
 * contact and content into one JSON body and posts it with RetrofitHelper's headers. On success it
 * logs the response and calls feedbackSucceed.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.netView.FeedbackView;
import com.za.house.presenter.presenter.Feedback;
import com.za.house.util.RxUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackImpl implements Feedback {
    FeedbackView feedbackView;

    public FeedbackImpl(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Override
    public void feedback(Context context, Integer type, String contact, String content) {
        JSONObject jsonObject = new JSONObject();
        // All three values go into one JSON object, e.g. type 1, contact "a", content "b" give
        // {"type":1,"contact":"a","content":"b"}; key order in the output is not fixed.
        jsonObject.put("type", type);
        jsonObject.put("contact", contact);
        jsonObject.put("content", content);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().feedback(RetrofitHelper.getExtHeaderMaps(context), body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.d("feedback", s);
                        // Success is signalled without parsing the body, so any response that
                        // reaches onSuccess counts as accepted.
                        feedbackView.feedbackSucceed();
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
