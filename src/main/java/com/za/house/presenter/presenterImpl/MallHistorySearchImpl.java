/*
 * Searches change records by keyword for a MallHistorySearchView. changesearch wraps the keyword
 * as the "name" field of a JSON body and posts it with RetrofitHelper's headers. It binds the
 * data.changelog array to MallHistorySearchBean items and passes them to the view's
 * changerecordSucceed. The response path matches the unfiltered list in MallHistoryImpl, but the
 * item type and view interface differ.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.MallHistorySearchBean;
import com.za.house.netView.MallHistorySearchView;
import com.za.house.presenter.presenter.MallHistorySearch;
import com.za.house.util.RxUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MallHistorySearchImpl implements MallHistorySearch {
    /**
     * Despite the field name, this holds the search view type, not the MallHistoryView used by the
     * unfiltered list.
     */
    MallHistorySearchView mallHistoryView;

    public MallHistorySearchImpl(MallHistorySearchView mallHistoryView) {
        this.mallHistoryView = mallHistoryView;
    }

    @Override
    public void changesearch(Context context, String keyword) {
        JSONObject jsonObject = new JSONObject();
        // The keyword is sent under the key "name", e.g. keyword "tea" becomes {"name":"tea"}.
        jsonObject.put("name", keyword);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().changesearch(RetrofitHelper.getExtHeaderMaps(context), body).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                Log.d("changesearch", s);
                JSONObject json = JSONObject.parseObject(s);
                List<MallHistorySearchBean> list = JSONObject.parseArray(json.getJSONObject("data").getJSONArray("changelog").toJSONString(), MallHistorySearchBean.class);
                mallHistoryView.changerecordSucceed(list);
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
