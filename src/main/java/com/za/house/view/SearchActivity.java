/*
 * Searches buildings by keyword and shows paged results. Typing switches the right-hand button
 * between a cancel label when the field is empty and a search label otherwise. The button's label
 * decides whether a click closes the page or starts a search. A search stores the keyword, wires
 * the HouseListHelper to the refresh layout and adapter, and calls its onRefresh. The helper then
 * calls requestPageDatas, which calls refreshData(page, pageSize). That request runs
 * BuildingInfoConnector.getList on an io thread, then updates the adapter and reports the item
 * count back to the helper on the main thread. Tapping a row opens HouseDetailActivity with that
 * building's id.
 */
package com.za.house.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.BuildingListBean;
import com.za.house.model.BuildingListInfo;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.BuildingInfoConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.HouseDetailActivity;
import com.za.house.ui.adapter.HouseListAdapter;
import com.za.house.ui.base.BaseActivity;
import com.za.house.ui.widget.RefreshPageHelper;
import com.za.house.ui.widget.ZtRefreshPageHelper;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.KeybordSUtil;
import com.za.house.util.TString;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面 <br></br>
 *
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tvSearch;
    private EditText etInput;
    private ImageView ivClean;
    private ListView listView;

    /**
     * Captured only when search is pressed, so later pages keep using it even if the field is
     * edited in between.
     */
    private String searchKey;
    private HouseListHelper refreshHelper;
    private HouseListAdapter adapter;
    /**
     * The type and region come from "INTENT_TYPE" and "INTENT_ID", default 0 when absent, and go
     * unchanged into every request.
     */
    private int type;
    private int regionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search1);
        // The helper and adapter are created before any listener can fire, so a search click
        // always finds them.
        refreshHelper = new HouseListHelper(this);
        adapter = new HouseListAdapter(this, new ArrayList<BuildingListBean>());
        type = getIntent().getIntExtra("INTENT_TYPE", 0);
        regionId = getIntent().getIntExtra("INTENT_ID", 0);
        initView();
        initListener();
    }


    private void initView() {
        tvSearch = (TextView) findView(R.id.tv_search);
        etInput = (EditText) findView(R.id.et_input);
        ivClean = (ImageView) findView(R.id.iv_clear);
        listView = (ListView) findView(R.id.listview_general);
    }

    private void initListener() {
        tvSearch.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The label doubles as state: onClick reads it back, so these strings must match
                // the one compared there.
                if (TString.isEmpty(charSequence.toString())) {
                    tvSearch.setText("取消");
                    ivClean.setVisibility(View.GONE);
                } else {
                    tvSearch.setText("搜索");
                    ivClean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                etInput.setText("");
                break;
            case R.id.tv_search:
                // An empty field means the button reads "取消" and closes the page instead of
                // searching.
                if ("取消".equals(tvSearch.getText().toString())) {
                    finish();
                } else {
                    searchKey = etInput.getText().toString();
                    // The helper is wired to the view, adapter and item listener before the
                    // refresh, so the first page has somewhere to go. This wiring is repeated on
                    // every search press.
                    refreshHelper.attachView(findViewById(R.id.layout_refresh));
                    refreshHelper.setAdapter(adapter);
                    refreshHelper.setOnItemClicklistener(this);
                    refreshData();
                    // The keyboard closes after the request is already under way.
                    KeybordSUtil.closeKeybord(etInput, SearchActivity.this);
                }
                break;
        }
    }

    /**
     * Page 1 replaces the list and higher pages append to it, as updateData decides from the page
     * number.
     */
    private void refreshData(final int page, final int pageSize){
        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {

            @Override
            public void subscribe(FlowableEmitter<ResponseResult> emitter) throws Exception {
                RxjavaUtil.requestNormalAndError(emitter,
                        BuildingInfoConnector.getList(SearchActivity.this, type, searchKey, regionId, page, pageSize));
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {

                    @Override
                    public void accept(ResponseResult responseResult) throws Exception {
                        // Three outcomes: success with a list updates the adapter, a failed result
                        // empties the list, and anything else only shows a message. A success
                        // whose list is null touches neither the adapter nor the helper.
                        if (responseResult != null && responseResult.isSuccess()) {
                            BuildingListInfo buildingListInfo = (BuildingListInfo) responseResult.getResultData();
                            if(buildingListInfo.getBuildingListBeanListt()!=null){
                                updateData(buildingListInfo.getBuildingListBeanListt(),page);
                                // The helper is told how many items this page held, for example 4
                                // when four buildings came back.
                                refreshHelper.onLoadSuccess(buildingListInfo.getBuildingListBeanListt().size(), true);
                            }
                        } else if (responseResult.isFailed()) {
                            // Passing page 1 makes the adapter reset to null instead of appending,
                            // and the helper is told zero items arrived.
                            updateData(null,1);
                            refreshHelper.onLoadSuccess(0, true);
                        } else {
                            NetUtil.showResponseErrorMessage(SearchActivity.this, responseResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A request that got no answer ends the load in the helper, and the list keeps
                    // what it already shows.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshHelper.onLoadFailure();
                    }
                });
    }

    /**
     * Public entry point that starts again from the first page through the helper; the null check
     * covers calls before onCreate has built it.
     */
    public void refreshData() {
        if (refreshHelper != null) {
            refreshHelper.onRefresh();
        }
    }

    private void updateData(List<BuildingListBean> listleData, int page) {
        if (adapter == null) return;
        // For example, page 1 replaces the rows shown, while page 2 adds its rows after them.
        if (page == 1) {
            adapter.resetData(listleData);

        } else {
            adapter.addData(listleData);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BuildingListBean buildingListBean = (BuildingListBean) parent.getItemAtPosition(position);
        // Positions with no bean behind them open nothing.
        if(buildingListBean!=null){
            ActivityToUtil.ActivityToWithId(this, HouseDetailActivity.class, buildingListBean.getId());
        }
    }

    /**
     * Connects the generic paging helper to this screen by turning each page request into a
     * refreshData call.
     */
    private class HouseListHelper extends ZtRefreshPageHelper {

        public HouseListHelper(Context mContext) {
            super(mContext);
        }


        @Override
        public void requestPageDatas(RefreshPageHelper.PageInfo page) {
            // A null page stands for the first load, requested as page 1 of 6 items, and later
            // pages use the helper's own numbers.
            if (page == null) {
                refreshData(1, 6);
            } else {
                refreshData(page.getPage(), page.getPageSize());
            }
        }
    }
}
