/*
 * Loads the circle list and a count for the view. mecircle sends only RetrofitHelper's headers,
 * then reads two values from the same "data" object. It binds the "list" array to MyCircleBean
 * items, reads the "tj_total" integer, and passes both to mecircleSucceed.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.MyCircleBean;
import com.za.house.netView.MyCircleView;
import com.za.house.presenter.presenter.MyCircle;
import com.za.house.util.RxUtil;

import java.util.List;

public class MyCircleImpl implements MyCircle {
    MyCircleView myCircleView;

    public MyCircleImpl(MyCircleView myCircleView) {
        this.myCircleView = myCircleView;
    }

    @Override
    public void mecircle(Context context) {
        RetrofitHelper.getAPIService().mecircle(RetrofitHelper.getExtHeaderMaps(context)).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                Log.d("mecircle", s);
                JSONObject json = JSONObject.parseObject(s);
                List<MyCircleBean> list = JSONObject.parseArray(json.getJSONObject("data").getJSONArray("list").toJSONString(), MyCircleBean.class);
                // tj_total is read independently of the list, so it need not equal list.size(); a
                // missing key arrives as null.
                myCircleView.mecircleSucceed(json.getJSONObject("data").getInteger("tj_total"), list);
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
