/*
 * Loads the current user's personal data using headers only, with no body, and passes the data
 * object, bound to PersonaldataBean, to the view.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.PersonaldataBean;
import com.za.house.netView.PersonaldataView;
import com.za.house.presenter.presenter.Personaldata;
import com.za.house.util.RxUtil;

public class PersonaldataImpl implements Personaldata {
    PersonaldataView personaldataView;

    public PersonaldataImpl(PersonaldataView personaldataView) {
        this.personaldataView = personaldataView;
    }

    @Override
    public void personaldata(Context context) {
        RetrofitHelper.getAPIService().personaldata(RetrofitHelper.getExtHeaderMaps(context))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // Error and failure are both ignored, so personaldataSucceed is the only path
                    // to the view.
                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFailed() {

                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("personaldata", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The whole data object is mapped onto the bean; fastjson's binding skips
                        // any field that has no matching property.
                        PersonaldataBean personaldataBean = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(), PersonaldataBean.class);
                        personaldataView.personaldataSucceed(personaldataBean);
                    }
                });
    }

}
