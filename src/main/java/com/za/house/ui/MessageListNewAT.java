/*
 * Paged notification list for one category, with pull-to-refresh and load-more. The category mtype
 * comes from the intent, picks the title, and is sent with every request to the MessageListNew
 * presenter. Each request also carries the page number from page and a page size of 5. Refresh
 * resets page to 1, reaching the end of the list advances it through onLoadMore, and newswxSucceed
 * uses page to decide whether a reply replaces the list or is appended. Views are bound in
 * onCreate; initView does the setup and sends the first request.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.adapter.MessageListNewAdapter;
import com.za.house.base.BaseAT;
import com.za.house.model.MessageListNewBean;
import com.za.house.netView.MessageListNewView;
import com.za.house.presenter.presenter.MessageListNew;
import com.za.house.presenter.presenterImpl.MessageListNewImpl;

import java.util.List;

public class MessageListNewAT extends BaseAT implements MessageListNewView, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnErrorListener {
    //标题
            TextView tvTitle;
    EasyRecyclerView recyclerview;
    int mtype;
    MessageListNew messageListNew;
    MessageListNewAdapter adapter;
    /**
     * Page number of the latest request, starting at 1. Refresh, onLoadMore and newswxSucceed all
     * read or change it.
     */
    int page = 1;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_message_list_new);

    }

    @Override
    public void initView() {
        // A missing extra gives 0. Any value outside 1–6 leaves the title unchanged but is still
        // sent as the category in every request.
        mtype = getIntent().getIntExtra("mtype", 0);
        switch (mtype) {
            case 1:
                tvTitle.setText("客户状态更新通知");
                break;
            case 2:
                tvTitle.setText("佣金通知");
                break;
            case 3:
                tvTitle.setText("身份认证通知");
                break;
            case 4:
                tvTitle.setText("福利优惠通知");
                break;
            case 5:
                tvTitle.setText("积分变动");
                break;
            case 6:
                tvTitle.setText("建议反馈通知");
                break;
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListNewAdapter(this);
        recyclerview.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.main_color));
        // Sets how far, in pixels, the user must pull before a refresh fires; 10 makes it a short
        // pull.
        recyclerview.getSwipeToRefresh().setDistanceToTriggerSync(10);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerview.setAdapter(adapter);
        recyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing here removes old rows as soon as the refresh fires, before the page-1
                // reply arrives and replaces the contents again.
                adapter.clear();
                page = 1;
                messageListNew.newswx(getApplicationContext(), mtype, page, 5);
            }
        });
        // Reaching the more view calls onLoadMore on this activity. The no-more view takes its
        // place once stopMore is called.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_more, this);
        // The refresh listener reads messageListNew only when it fires, so registering it first is
        // fine. The presenter must exist before the request below.
        messageListNew = new MessageListNewImpl(this);
        messageListNew.newswx(this, mtype, page, 5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                this.finish();
                break;
        }
    }

    @Override
    public void newswxSucceed(List<MessageListNewBean> model) {
        recyclerview.setRefreshing(false);
        // Page 1 replaces the contents and shows the empty view when nothing came back. Later
        // pages append. stopMore is checked only on later pages, so a short first page still
        // allows a request for page 2.
        if (page == 1) {
            adapter.clear();
            adapter.addAll(model);
            if (model.size() == 0) {
                recyclerview.showEmpty();
            }
        } else {
            adapter.addAll(model);
            // A short page marks the end; for example, 3 rows on page 4 stops further loading. The
            // 5 must match the page size passed to newswx.
            if (model.size() < 5) {
                adapter.stopMore();
            }
        }
    }

    @Override
    public void newswxFaild() {

    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so newswxSucceed sees the page number the reply
        // belongs to and appends instead of replacing.
        page = page + 1;
        messageListNew.newswx(getApplicationContext(), mtype, page, 5);
    }

    @Override
    public void onErrorShow() {

    }

    @Override
    public void onErrorClick() {

    }
}
