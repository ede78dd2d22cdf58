/*
 * Loads invite-friend data for the view. invitefriend sends only RetrofitHelper's headers, binds
 * the response's "data" object to an InviteFriendBean and hands it to invitefriendSucceed.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.InviteFriendBean;
import com.za.house.netView.InviteFriendView;
import com.za.house.presenter.presenter.InviteFriend;
import com.za.house.util.RxUtil;

public class InviteFriendImpl implements InviteFriend {
    InviteFriendView inviteFriendView;

    public InviteFriendImpl(InviteFriendView inviteFriendView) {
        this.inviteFriendView = inviteFriendView;
    }

    @Override
    public void invitefriend(Context context) {
        RetrofitHelper.getAPIService().invitefriend(RetrofitHelper.getExtHeaderMaps(context)).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                Log.d("invitefriend", s);
                JSONObject json = JSONObject.parseObject(s);
                // Writing "data" back to a string lets fastjson map its fields onto
                // InviteFriendBean; JSON fields with no matching bean property are dropped.
                InviteFriendBean inviteFriendBean = JSONObject.parseObject(json.getJSONObject("data").toJSONString(), InviteFriendBean.class);
                inviteFriendView.invitefriendSucceed(inviteFriendBean);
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
