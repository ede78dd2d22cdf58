/*
 * Fetches one page of sale projects filtered by pid and keyword, then passes them to the view as
 * SaleProjectListBean items. Unlike the other presenters here, the reply's data is itself the
 * array rather than an object that holds one. Errors and failures are ignored, so
 * projectsaleSucceed is the only view callback.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.SaleProjectListBean;
import com.za.house.netView.ProjectSaleView;
import com.za.house.presenter.presenter.ProjectSale;
import com.za.house.util.RxUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProjectSaleImpl implements ProjectSale {
    ProjectSaleView projectSaleView;

    public ProjectSaleImpl(ProjectSaleView projectSaleView) {
        this.projectSaleView = projectSaleView;
    }

    @Override
    public void projectsale(Context context, Integer pid, String keyword, Integer page, Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", pid);
        // With fastjson's default settings a null keyword is left out of the body instead of being
        // sent as null.
        jsonObject.put("keyword", keyword);
        jsonObject.put("page", page);
        // Paging here uses the key pageSize, not limit as in the news request; e.g. page 2 with
        // pageSize 10 serializes as "page":2,"pageSize":10.
        jsonObject.put("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().projectsale(RetrofitHelper.getExtHeaderMaps(context), requestBody)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFailed() {

                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("projectsale", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // getJSONArray expects data to be an array; if data holds an object
                        // instead, this call throws rather than returning a list.
                        List<SaleProjectListBean> saleProjectListBeans = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), SaleProjectListBean.class);
                        projectSaleView.projectsaleSucceed(saleProjectListBeans);
                    }
                });
    }
}
