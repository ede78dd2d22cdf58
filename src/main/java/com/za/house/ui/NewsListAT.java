/*
 * Shows a news screen whose list carries an ad banner as its header and pages of news items below
 * it, fetched through the NewsList presenter with pull-to-refresh and load-more. Page 1 arrives at
 * alistFirstSucceed, which replaces both the banner and the list; later pages arrive at
 * alistNoFirstSucceed, which appends. The page field ties the two together: onLoadMore asks for
 * page + 1, and only a successful append advances it, so a failed request retries the same page.
 * adList must keep the order the banner images were built in, since banner clicks index into it.
 */
package com.za.house.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.za.house.R;
import com.za.house.WebActivity;
import com.za.house.adapter.NewsListAdapter;
import com.za.house.base.BaseAT;
import com.za.house.model.NewsAdListBean;
import com.za.house.model.NewsMainListBean;
import com.za.house.netView.NewsListView;
import com.za.house.presenter.presenter.NewsList;
import com.za.house.presenter.presenterImpl.NewsListImpl;
import com.za.house.ui.widget.glide.GlideImageLoader;
import com.za.house.util.ActivityToUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * News: an ad banner above the news list, pull to refresh and load more.
 */
public class NewsListAT extends BaseAT implements NewsListView, RecyclerArrayAdapter.OnLoadMoreListener,
        RecyclerArrayAdapter.OnErrorListener, OnBannerListener {

    /**
     * Page size sent with every request and also the test for a last page: fewer than 10 items
     * back ends load-more.
     */
    private static final int LIMIT = 10;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerview;

    /**
     * Lives in the list header, not the activity layout, so it is found in headerView by hand
     * instead of being bound.
     */
    Banner banner;
    NewsList newsList;
    NewsListAdapter adapter;
    /**
     * Ads behind the current banner images, in the same order, so a banner position is a valid
     * index here.
     */
    List<NewsAdListBean> adList = new ArrayList<>();
    // The last page loaded.
    int page = 1;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_news_list);
    }

    @Override
    public void initPresenter() {
        newsList = new NewsListImpl(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("资讯");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsListAdapter(this);
        recyclerview.setAdapter(adapter);

        // Inflated against the inner RecyclerView so it gets that parent's layout params, but not
        // attached; the adapter attaches it as the header.
        final View headerView = getLayoutInflater().inflate(R.layout.header_news_list, recyclerview.getRecyclerView(), false);
        banner = (Banner) headerView.findViewById(R.id.banner);
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(this);
        // The header always returns the same prepared view and binds nothing, because
        // alistFirstSucceed updates the banner directly.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

        recyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1; its result goes to alistFirstSucceed, which
                // resets page.
                newsList.alist(NewsListAT.this, 1, LIMIT);
            }
        });
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // The error footer reuses the load-more layout; tapping it calls onErrorClick, which
        // retries the load.
        adapter.setError(R.layout.view_more, this);
        newsList.alist(this, 1, LIMIT);
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void alistFirstSucceed(List<NewsAdListBean> ads, List<NewsMainListBean> mainList) {
        recyclerview.setRefreshing(false);
        page = 1;
        adList = ads;
        List<String> images = new ArrayList<>();
        for (NewsAdListBean ad : ads) {
            images.add(ad.getPic_path());
        }
        // With no ads the banner collapses to GONE, but it is still given the empty list and
        // started.
        banner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        banner.setImages(images);
        banner.start();
        // Clearing before adding keeps a refresh from stacking page 1 on top of the pages already
        // shown.
        adapter.clear();
        adapter.addAll(mainList);
        // Example: 7 items with LIMIT 10 shows the no-more footer; exactly 10 keeps load-more on,
        // and a later short or empty page stops it.
        if (mainList.size() < LIMIT) {
            adapter.stopMore();
        }
    }

    @Override
    public void alistNoFirstSucceed(List<NewsMainListBean> list) {
        // Advanced only on success: with page 2 loaded, onLoadMore asks for 3, and page becomes 3
        // only when that page arrives.
        page = page + 1;
        adapter.addAll(list);
        // A short page is the last one.
        if (list.size() < LIMIT) {
            adapter.stopMore();
        }
    }

    @Override
    public void alistFaild() {
        recyclerview.setRefreshing(false);
        // Shared by first and later loads: it ends the refresh spinner and pauses load-more, so
        // the error footer can be tapped to retry.
        adapter.pauseMore();
    }

    @Override
    public void onLoadMore() {
        newsList.alist(this, page + 1, LIMIT);
    }

    @Override
    public void onErrorShow() {
    }

    @Override
    public void onErrorClick() {
        onLoadMore();
    }

    // As on the home banner: type 1 opens the link, type 2 the house detail.
    @Override
    public void OnBannerClick(int position) {
        NewsAdListBean ad = adList.get(position);
        if (ad.getType() == 1) {
            WebActivity.startWeb(this, "资讯", ad.getLink_url());
        } else if (ad.getType() == 2) {
            ActivityToUtil.ActivityToWithId(this, HouseDetailActivity.class, ad.getPid());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the banner's timed autoplay before teardown so its timer no longer drives slide
        // changes once the screen is gone.
        banner.stopAutoPlay();
        super.onDestroy();
    }
}
