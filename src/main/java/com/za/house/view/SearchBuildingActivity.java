/*
 * Building search page. It takes a keyword, pages through BuildingInfoConnector.getList results
 * and opens a house detail page for a tapped row. The button beside the field reads "取消" while the
 * field is empty and closes the page, and otherwise it reads "搜索" and starts a search. A search
 * wires HouseListHelper to the refresh layout and adapter and triggers its onRefresh. The helper
 * calls back into requestPageDatas, which calls refreshData(page, pageSize), and the response
 * updates the adapter and tells the helper how many items came back. The keyword, type and region
 * are fixed for every page of one search.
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
 * 搜索楼盘页面 <br></br>
 *
 */
public class SearchBuildingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tvSearch;
    private EditText etInput;
    private ImageView ivClean;
    private ListView listView;

    /**
     * Set only when search is pressed, so every later page of that search asks for the same
     * keyword.
     */
    private String searchKey;
    private HouseListHelper refreshHelper;
    private HouseListAdapter adapter;
    /**
     * The type and region are read from "INTENT_TYPE" and "INTENT_ID", falling back to 0, and sent
     * with every request.
     */
    private int type;
    private int regionId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search1);
        initView();
        initListener();
        // Created after the listeners are attached, which works because onClick only reads the
        // helper and adapter once the user taps, after onCreate has finished.
        refreshHelper = new HouseListHelper(this);
        adapter = new HouseListAdapter(this, new ArrayList<BuildingListBean>());
        type = getIntent().getIntExtra("INTENT_TYPE", 0);
        regionId = getIntent().getIntExtra("INTENT_ID", 0);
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
                // The label is the only record of which mode the button is in, and onClick
                // compares against the same text.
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
                // With an empty field the button closes the page instead of searching.
                if ("取消".equals(tvSearch.getText().toString())) {
                    finish();
                } else {
                    searchKey = etInput.getText().toString();
                    // The helper must have its view, adapter and item listener before refreshData,
                    // and this wiring runs again on every search press.
                    refreshHelper.attachView(findViewById(R.id.layout_refresh));
                    refreshHelper.setAdapter(adapter);
                    refreshHelper.setOnItemClicklistener(this);
                    refreshData();
                    // The keyboard is hidden after the request starts, so the results are not
                    // covered.
                    KeybordSUtil.closeKeybord(etInput, SearchBuildingActivity.this);
                }
                break;
        }
    }

    /**
     * Restarts paging through the helper, which leads to requestPageDatas; the null check guards
     * calls made before the helper exists.
     */
    public void refreshData() {
        if (refreshHelper != null) {
            refreshHelper.onRefresh();
        }
    }

    private void updateData(List<BuildingListBean> listleData, int page) {
        if (adapter == null) return;
        // For example, results for page 1 replace what is shown, and page 3 appends to it.
        if (page == 1) {
            adapter.resetData(listleData);

        } else {
            adapter.addData(listleData);
        }
    }

    /**
     * The page number decides in updateData whether results replace or extend the list.
     */
    private void refreshData(final int page, final int pageSize){
        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {

            @Override
            public void subscribe(FlowableEmitter<ResponseResult> emitter) throws Exception {
                RxjavaUtil.requestNormalAndError(emitter,
                        BuildingInfoConnector.getList(SearchBuildingActivity.this, type, searchKey, regionId, page, pageSize));
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {

                    @Override
                    public void accept(ResponseResult responseResult) throws Exception {
                        // A success with a list refreshes the adapter and the helper, a failed
                        // result clears the list, and any other result only shows the error
                        // message. A success whose list is null updates neither the adapter nor
                        // the helper.
                        if (responseResult != null && responseResult.isSuccess()) {
                            BuildingListInfo buildingListInfo = (BuildingListInfo) responseResult.getResultData();
                            if(buildingListInfo.getBuildingListBeanListt()!=null){
                                updateData(buildingListInfo.getBuildingListBeanListt(),page);
                                // The helper receives this page's item count, such as 6 for a full
                                // page of six.
                                refreshHelper.onLoadSuccess(buildingListInfo.getBuildingListBeanListt().size(), true);
                            }
                        } else if (responseResult.isFailed()) {
                            // Page 1 is forced so the adapter resets to null, and the helper
                            // learns that nothing arrived.
                            updateData(null,1);
                            refreshHelper.onLoadSuccess(0, true);
                        } else {
                            NetUtil.showResponseErrorMessage(SearchBuildingActivity.this, responseResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A request that got no answer ends the load in the helper, and the list keeps
                    // its current contents.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshHelper.onLoadFailure();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BuildingListBean buildingListBean = (BuildingListBean) parent.getItemAtPosition(position);
        // Rows that hold no bean are ignored.
        if(buildingListBean!=null){
            ActivityToUtil.ActivityToWithId(this, HouseDetailActivity.class, buildingListBean.getId());
        }
    }
    /**
     * Subclass of the paging helper that sends each page request from the helper to refreshData.
     */
    private class HouseListHelper extends ZtRefreshPageHelper {

        public HouseListHelper(Context mContext) {
            super(mContext);
        }


        @Override
        public void requestPageDatas(RefreshPageHelper.PageInfo page) {
            // No page info means the first load, fetched as page 1 with 6 items, and later loads
            // use the helper's page and size.
            if (page == null) {
                refreshData(1, 6);
            } else {
                refreshData(page.getPage(), page.getPageSize());
            }
        }
    }
}
