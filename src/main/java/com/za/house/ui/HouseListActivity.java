/*
 * Shows a paged list of buildings, filtered by a list type and a region read from the launching
 * intent. A private refresh-helper subclass owns the list view and asks for pages through
 * requestPageDatas, which calls refreshData(page, pageSize). That method runs the request on an IO
 * thread and handles the result on the main thread. updateData replaces the adapter rows for page
 * 1 and appends them for later pages, and each outcome is reported back to the helper so it can
 * end its loading state. Tapping a row opens the detail screen for that building's id.
 */
package com.za.house.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.BuildingListBean;
import com.za.house.model.BuildingListInfo;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.BuildingInfoConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.adapter.HouseListAdapter;
import com.za.house.ui.base.BaseActivity;
import com.za.house.ui.widget.RefreshPageHelper;
import com.za.house.ui.widget.ZtRefreshPageHelper;
import com.za.house.util.ActivityToUtil;
import com.za.house.view.SearchBuildingActivity;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘列表
 *
 */
public class HouseListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private String searchKey;
    private int regionId;
    //1 热销楼盘   2  特价房源，
    private int type;
    private TextView tv_title;
    private HouseListAdapter adapter;


    private HouseListHelper refreshHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_list);
        // Helper and adapter are created before initView, which attaches them to the layout and
        // then starts the first refresh; swapping this order would call methods on null fields.
        refreshHelper = new HouseListHelper(this);
        adapter = new HouseListAdapter(this, new ArrayList<BuildingListBean>());
        // Both extras fall back to 0 when absent; a type other than 1 or 2 leaves the title text
        // as the layout sets it, since initView only handles those two.
        type = getIntent().getIntExtra("INTENT_TYPE", 0);
        regionId = getIntent().getIntExtra("INTENT_ID", 0);
        initView();

    }

    private void initView() {
        tv_title = findView(R.id.tv_title);
        if (type == 1) {
            tv_title.setText("热销楼盘");
        } else if (type == 2) {
            tv_title.setText("特价房源");
        }
        findViewAndClick(R.id.iv_back, this);
        findViewAndClick(R.id.iv_search, this);

        refreshHelper.attachView(findViewById(R.id.layout_refresh));
        refreshHelper.setAdapter(adapter);
        refreshHelper.setOnItemClicklistener(this);
        // Starts the first page load through the helper created in onCreate.
        refreshData();


    }

    /**
     * page counts from 1: page 1 replaces the list, any other page appends to it.
     */
    private void refreshData(final int page, final int pageSize) {
        Flowable<ResponseResult> observable = RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> flowableEmitter) throws Exception {
                // Runs on the IO scheduler chosen below, so the blocking request stays off the
                // main thread; the emitter carries its result to the consumers.
                RxjavaUtil.requestNormalAndError(flowableEmitter, BuildingInfoConnector.getList(HouseListActivity.this, type, searchKey, regionId, page, pageSize));
            }
        });


        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult responseResult) throws Exception {
                        // On success with a non-null list, the rows go to the adapter and the
                        // helper is told how many arrived; for example, 6 rows on page 2 are
                        // appended after the first 6.
                        if (responseResult != null && responseResult.isSuccess()) {
                            BuildingListInfo buildingListInfo = (BuildingListInfo) responseResult.getResultData();
                            if (buildingListInfo.getBuildingListBeanListt() != null) {
                                updateData(buildingListInfo.getBuildingListBeanListt(), page);
                                refreshHelper.onLoadSuccess(buildingListInfo.getBuildingListBeanListt().size(), true);
                            }
                        } else if (responseResult.isFailed() && page == 1) {
                            updateData(null, 1);
                            refreshHelper.onLoadSuccess(0, true);
                        } else {
                            // A later page is reported as zero rows with false as the second
                            // argument, whereas page 1 gets no helper callback on this path, only
                            // an error message.
                            if (page != 1) {
                                updateData(null, page);
                                refreshHelper.onLoadSuccess(0, false);
                            } else {
                                NetUtil.showResponseErrorMessage(HouseListActivity.this, responseResult);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Stream errors, a request that got no answer among them, end here: the adapter
                    // keeps its rows and the helper ends the load.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshHelper.onLoadFailure();
                    }
                });

    }

    /**
     * Restarts loading through the helper; the null check covers a call made before onCreate has
     * built it.
     */
    public void refreshData() {
        if (refreshHelper != null) {
            refreshHelper.onRefresh();
        }
    }

    private void updateData(List<BuildingListBean> fangYuanBeanList, int page) {
        if (adapter == null) {
            return;
        }

        if (page == 1) {
            adapter.resetData(fangYuanBeanList);
        } else {
            adapter.addData(fangYuanBeanList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                ActivityToUtil.ActivityToWithRegion(this, SearchBuildingActivity.class, type, regionId);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row comes from the adapter; a null row is ignored, so no detail screen
        // opens.
        BuildingListBean entity = (BuildingListBean) parent.getItemAtPosition(position);
        if (entity != null) {
            ActivityToUtil.ActivityToWithId(this, HouseDetailActivity.class, entity.getId());
        }


    }

    /**
     * Supplies page requests to the refresh helper; without page info it asks for page 1 with 6
     * rows.
     */
    private class HouseListHelper extends ZtRefreshPageHelper {

        public HouseListHelper(Context context) {
            super(context);
        }

        @Override
        public void requestPageDatas(RefreshPageHelper.PageInfo pageInfo) {
            if (pageInfo == null) {
                refreshData(1, 6);  //此处的pageSize设置为常量
            } else {
                refreshData(pageInfo.getPage(), pageInfo.getPageSize());
            }
        }

    }
}
