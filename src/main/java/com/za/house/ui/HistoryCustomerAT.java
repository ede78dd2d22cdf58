/*
 * Picker for a previous customer. The HistoryCustomer presenter loads the list, historykhSucceed
 * passes it to setData, and the adapter shows it with one row marked. Tapping a row moves the
 * mark, and pull-to-refresh asks for the list again while keeping the selected index. Confirm puts
 * the selected bean as JSON in the result intent with RESULT_OK, then closes; back closes without
 * setting a result.
 */
package com.za.house.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baoyz.widget.PullRefreshLayout;
import com.za.house.R;
import com.za.house.adapter.HistoryCustomerAdapter;
import com.za.house.model.HistoryCustomerBean;
import com.za.house.netView.HistoryCustomerView;
import com.za.house.presenter.presenter.HistoryCustomer;
import com.za.house.presenter.presenterImpl.HistoryCustomerImpl;
import com.za.house.ui.base.BaseActivity;
import com.za.house.util.TString;

import java.util.ArrayList;
import java.util.List;

public class HistoryCustomerAT extends BaseActivity implements AdapterView.OnItemClickListener, HistoryCustomerView {

    private HistoryCustomerAdapter adapter;
    /**
     * Starts as an empty list so comfire has something to test before the first load; setData
     * replaces it.
     */
    private List<HistoryCustomerBean> list;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    HistoryCustomer historyCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_user);
        ButterKnife.bind(this);
        // initView must run first because it creates historyCustomer, which initValue calls.
        initView();
        initValue();
    }

    private void initView() {
        tvTitle.setText("历史客户");
        swipeRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_MATERIAL);
        listView.setDivider(null);
        adapter = new HistoryCustomerAdapter(this);
        list = new ArrayList<>();
        listView.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on here and turned off by resetRefresh in both presenter
                // callbacks.
                swipeRefreshLayout.setRefreshing(true);
                initValue();
            }
        }); // 刷新监听。
        historyCustomer = new HistoryCustomerImpl(this);

    }

    private void initValue() {
        historyCustomer.historykh(this);
    }

    private void setData(List<HistoryCustomerBean> list) {
        this.list = list;
        // selected is kept across refreshes and re-applied to the new data, back to the first row
        // when the new list is shorter.
        if (selected >= list.size()) selected = 0;
        adapter.setChecked(selected);
        adapter.setData(list);
        listView.setAdapter(adapter);
    }


    @BindView(R.id.listview_general)
    ListView listView;
    @BindView(R.id.swipe_refresh_layout)
    PullRefreshLayout swipeRefreshLayout;
    /**
     * Index of the marked row in list.
     */
    private int selected = 0;


    private void resetRefresh() {
        // Checks the field for null before turning the spinner off.
        if (null != swipeRefreshLayout)
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selected = position;
        adapter.setChecked(selected);
        // notifyDataSetInvalidated redraws the rows, so the old mark goes away and the new one
        // shows.
        adapter.notifyDataSetInvalidated();
    }


    @OnClick({R.id.iv_back, R.id.tv_comfire})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfire:
                comfire();
                break;
        }
    }

    private void comfire() {
        // If there is no data, setResult is skipped and the caller gets the default canceled
        // result. Example: with three rows and a tap on the third, list.get(2) is sent as JSON
        // under the key HistoryCustomerBean.
        if (!TString.isEmpty(list)) {
            HistoryCustomerBean historyCustomerBean = list.get(selected);
            // The launching intent is reused as the result intent, so any extras it already had go
            // back too.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("HistoryCustomerBean", JSON.toJSONString(historyCustomerBean));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);

        }
        finish();
    }

    @Override
    public void historykhSucceed(List<HistoryCustomerBean> data) {
        setData(data);
        resetRefresh();
    }

    @Override
    public void historykhFaild() {
        resetRefresh();
    }
}
