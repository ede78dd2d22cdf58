/*
 * Paged picker of sales consultants: initView reads the project id and requests page 1, and
 * onLoadMore requests the next page. The search button restarts at page 1 with the trimmed
 * keyword. Every request reads the page, pid and keyword fields, and projectsaleSucceed uses page
 * to decide whether to replace or append rows. The confirm button takes the adapter's checked bean
 * and refuses with a toast when none is ticked.
 */
package com.za.house.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.adapter.ProjectSaleAdapter;
import com.za.house.app.event.CheckedProjectSaleET;
import com.za.house.base.BaseAT;
import com.za.house.model.SaleProjectListBean;
import com.za.house.netView.ProjectSaleView;
import com.za.house.presenter.presenter.ProjectSale;
import com.za.house.presenter.presenterImpl.ProjectSaleImpl;
import com.za.house.util.KeybordSUtil;
import com.za.house.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Sales consultants of the project "pid". The ticked one goes back to the caller as JSON under
 * "SaleProjectListBean" with RESULT_OK, and is posted as a CheckedProjectSaleET.
 */
public class ProjectSaleAT extends BaseAT implements ProjectSaleView, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Rows requested per page; a reply shorter than this ends load-more.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerview;

    ProjectSale projectSale;
    ProjectSaleAdapter adapter;
    int pid;
    /**
     * 1-based; a search resets it to 1 and onLoadMore raises it.
     */
    int page = 1;
    /**
     * Null until the first search, so the initial request carries no keyword.
     */
    String keyword;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_project_sale);
    }

    @Override
    public void initPresenter() {
        projectSale = new ProjectSaleImpl(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("选择销售顾问");
        pid = getIntent().getIntExtra("pid", 0);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProjectSaleAdapter(this);
        recyclerview.setAdapter(adapter);
        // setMore also registers this activity as the load-more listener, which is how onLoadMore
        // gets called.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        projectSale.projectsale(this, pid, keyword, page, PAGE_SIZE);
    }

    @OnClick({R.id.ll_left, R.id.tv_search, R.id.tv_comfire})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_search:
                KeybordSUtil.closeKeybord(etSearch, this);
                keyword = etSearch.getText().toString().trim();
                page = 1;
                // Because page is 1 again, the reply clears the old rows instead of appending to
                // them.
                projectSale.projectsale(this, pid, keyword, page, PAGE_SIZE);
                break;
            case R.id.tv_comfire:
                SaleProjectListBean bean = adapter.getCheckBean();
                if (bean == null) {
                    ToastUtil.showShort("请选择销售顾问");
                    return;
                }
                Intent intent = new Intent();
                // Serialized with fastjson so the caller can parse it back from a plain string
                // extra.
                intent.putExtra("SaleProjectListBean", JSON.toJSONString(bean));
                setResult(RESULT_OK, intent);
                EventBus.getDefault().post(new CheckedProjectSaleET(bean));
                finish();
                break;
        }
    }

    @Override
    public void projectsaleSucceed(List<SaleProjectListBean> list) {
        // The first page replaces the list; a short page is the last one.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
        // Example: with PAGE_SIZE 10, a reply of 7 rows stops load-more, while exactly 10 leaves
        // it on, so after a last full page one more request runs and a shorter reply stops it.
        if (list.size() < PAGE_SIZE) {
            adapter.stopMore();
        }
    }

    @Override
    public void projectsaleFaild() {
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request so that projectsaleSucceed sees it above 1 and
        // appends.
        page = page + 1;
        projectSale.projectsale(this, pid, keyword, page, PAGE_SIZE);
    }
}
