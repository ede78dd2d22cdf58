/*
 * Requests the index endpoint with the shared extension headers and passes the raw response string
 * straight to the view without parsing it, so the view owns any JSON handling of this payload.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.netView.MyMessageView;
import com.za.house.presenter.presenter.MyMessage;
import com.za.house.util.RxUtil;

public class MyMessageImpl implements MyMessage {
    MyMessageView myMessageView;

    public MyMessageImpl(MyMessageView myMessageView) {
        this.myMessageView = myMessageView;
    }

    @Override
    public void index(Context context) {
        RetrofitHelper.getAPIService().index(RetrofitHelper.getExtHeaderMaps(context))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // Errors and failures are ignored; indexSucceed is the only view method this
                    // presenter calls.
                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFailed() {

                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("index", response);
                        // The view receives the whole body, not just its data field.
                        myMessageView.indexSucceed(response);
                    }
                });
    }
}
