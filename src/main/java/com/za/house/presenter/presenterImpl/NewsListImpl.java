/*
 * Loads one page of news by posting page and limit as a JSON body, then reads an ad list and a
 * news list from the reply's data object. On page 1 both lists go to alistFirstSucceed; on any
 * other page only the news list goes to alistNoFirstSucceed. Network errors and failures both end
 * in alistFaild.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.app.api.BaseSubscriber;
import com.za.house.app.api.RetrofitHelper;
import com.za.house.model.NewsAdListBean;
import com.za.house.model.NewsMainListBean;
import com.za.house.netView.NewsListView;
import com.za.house.presenter.presenter.NewsList;
import com.za.house.util.RxUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewsListImpl implements NewsList {
    NewsListView newsListView;

    public NewsListImpl(NewsListView newsListView) {
        this.newsListView = newsListView;
    }

    @Override
    public void alist(Context context, Integer page, Integer limit) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService().alist(RetrofitHelper.getExtHeaderMaps(context), requestBody)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<String>() {
                    // The error and failure paths share one view callback, so the view sees the
                    // same signal for either cause.
                    @Override
                    protected void onError() {
                        newsListView.alistFaild();
                    }

                    @Override
                    protected void onFailed() {
                        newsListView.alistFaild();
                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.d("alist", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Both arrays come from the same data object; if adList or newsList is
                        // missing, getJSONArray returns null and the toJSONString call throws.
                        List<NewsAdListBean> newsAdListBeanList = JSONObject.parseArray(jsonObject.getJSONObject("data").getJSONArray("adList").toJSONString(), NewsAdListBean.class);
                        List<NewsMainListBean> newsMainListBeans = JSONObject.parseArray(jsonObject.getJSONObject("data").getJSONArray("newsList").toJSONString(), NewsMainListBean.class);
                        // page is an Integer compared with an int, so it is unboxed and a null
                        // page throws here. Example: page 1 sends both lists, while page 2 sends
                        // only that page's news.
                        if (page==1){
                            newsListView.alistFirstSucceed(newsAdListBeanList,newsMainListBeans);
                            return;
                        }
                        newsListView.alistNoFirstSucceed(newsMainListBeans);
                    }
                });
    }
}
