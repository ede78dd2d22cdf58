/*
 * Checks the personal-center summary for pending items and broadcasts the result rather than
 * calling a view. index_center sends only RetrofitHelper's headers and binds "data" to a MineBean.
 * It then posts a MineMsgET on EventBus's default bus, so any registered subscriber receives it.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.app.event.MineMsgET;
import com.za.house.model.MineBean;
import com.za.house.presenter.presenter.Mine;
import com.za.house.util.RxUtil;

import org.greenrobot.eventbus.EventBus;

public class MineImpl implements Mine {
    @Override
    public void index_center(Context context) {
        RetrofitHelper.getAPIService().index_center(RetrofitHelper.getExtHeaderMaps(context)).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                Log.d("index_center", s);
                JSONObject json = JSONObject.parseObject(s);
                MineBean mineBean = JSONObject.parseObject(json.getJSONObject("data").toJSONString(), MineBean.class);
                // notify whether there are pending invites or messages
                if (mineBean.getIs_invite() > 0 || mineBean.getIs_msg() > 0) {
                    EventBus.getDefault().post(new MineMsgET(true));
                } else {
                    EventBus.getDefault().post(new MineMsgET(false));
                }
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
