/*
 * Lets the user type a query and page through matching customers, opening a customer's progress
 * screen on tap. Typing switches the right-hand button between cancel and search. Pressing search
 * resets to page 1 and asks the CustomerListImpl presenter for rows in pages of 6. Results come
 * back through listrialSucceed or listrialFaild, and the adapter's load-more and error footers
 * call back into onLoadMore and onErrorClick. The page field is shared by these methods, so they
 * keep the request and its response on the same page number.
 */
package com.za.house.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.adapter.CustomerAdapter;
import com.za.house.model.CustomerListNewBean;
import com.za.house.model.SaleProjectListBean;
import com.za.house.model.ScheduleBean;
import com.za.house.netView.CustomerListView;
import com.za.house.presenter.presenter.CustomerList;
import com.za.house.presenter.presenterImpl.CustomerListImpl;
import com.za.house.ui.base.BaseActivity;
import com.za.house.util.KeybordSUtil;
import com.za.house.util.TString;

import java.util.List;

public class SearchCustomerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
        , CustomerListView, RecyclerArrayAdapter.OnLoadMoreListener,
        RecyclerArrayAdapter.OnErrorListener, RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Package-private and unassigned here, so that the generated ButterKnife binding class can set
     * it during ButterKnife.bind.
     */
    EasyRecyclerView recyclerview;

    private TextView tvSearch;
    private EditText etInput;
    private ImageView ivClean;
    private ListView listView;
    private Integer tjsjCurPos;   //当前推进时间位置
    private Integer jdCurPos;     //当前看房阶段位置
    private List<ScheduleBean> scheduleBeanList; //进度列表
    private String search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run before initView, because initView calls recyclerview at once and it is null
        // until the binding sets it.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        tvSearch = (TextView) findView(R.id.tv_search);
        etInput = (EditText) findView(R.id.et_input);
        ivClean = (ImageView) findView(R.id.iv_clear);
        listView = (ListView) findView(R.id.listview_general);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerAdapter(this);
        recyclerview.setAdapter(adapter);
        recyclerview.getSwipeToRefresh().setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);

        adapter.setOnItemClickListener(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // The error footer reuses the load-more layout, and clicking it calls onErrorClick to
        // retry.
        adapter.setError(R.layout.view_more, this);

        customerList = new CustomerListImpl(this);
    }

    private void initListener() {
        tvSearch.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        etInput.addTextChangedListener(new TextWatcher() {     //监听输入变化

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box turns the button into cancel, so tapping it closes the screen
                // instead of running an empty search.
                if (TString.isEmpty(s.toString())) {     //判断是否有值
                    tvSearch.setText("取消");    //没有  则显示取消
                    ivClean.setVisibility(View.GONE);
                } else {
                    tvSearch.setText("搜索");    //有值则显示搜索
                    ivClean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:  //搜索框右侧的取消/搜索
                // The button's own label decides the action, so it must match exactly the string
                // set in onTextChanged.
                if ("取消".equals(tvSearch.getText().toString())) {
                    finish();
                } else {
                    search = etInput.getText().toString();
                    // Resetting page here makes a later onLoadMore ask for page 2, and makes a
                    // failure count as a first-page failure.
                    page = 1;
                    customerList.listrial(this, 1, 6, 1, jdCurPos, 2, tjsjCurPos, search);
                    KeybordSUtil.closeKeybord(etInput, this);
                }
                break;
            case R.id.iv_clear:  //清空输入框中的内容
                etInput.setText("");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomerListNewBean customerListNewBean = (CustomerListNewBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, CustomerProgressActivity.class);
        intent.putExtra("cid", customerListNewBean.getCid());
        startActivity(intent);
    }
    CustomerList customerList;
    int page = 1;
    CustomerAdapter adapter;

    @Override
    public void listrialSucceed(Integer totalEle, int currentPage, List<CustomerListNewBean> list, List<SaleProjectListBean> groupListBeans) {
        recyclerview.setRefreshing(false);
        // Page 1 replaces the list, while later pages append to it.
        if (currentPage == 1) {
            adapter.clear();
            adapter.addAll(list);
            if (list.size() == 0) {
                recyclerview.showEmpty();
            }
        } else {
            adapter.addAll(list);
            // A short page means the data has run out: with a size of 6, a page 3 that returns 4
            // rows shows the no-more footer and stops further loads.
            if (list.size() < 6) {
                adapter.stopMore();
            }
        }
    }


    @Override
    public void listrialFaild() {
        recyclerview.setRefreshing(false);
        // Only a failed first page covers the list; a later page's failure shows the error footer.
        if (page == 1) recyclerview.showError();
        // Pausing load-more shows the error footer, so a tap on it retries through onErrorClick.
        adapter.pauseMore();
    }

    @Override
    public void onLoadMore() {
        // The pre-increment changes page before the request is sent. If it fails, page keeps the
        // new value and onErrorClick asks for that same page again.
        customerList.listrial(this, ++page, 6, 1, jdCurPos, 2, tjsjCurPos, search);
    }

    @Override
    public void onErrorShow() {
    }

    @Override
    public void onErrorClick() {
        customerList.listrial(this, page, 6, 1, jdCurPos, 2, tjsjCurPos, search);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's current data, which holds every page appended so far.
        CustomerListNewBean customerListNewBean = adapter.getAllData().get(position);
        Intent intent = new Intent(this, CustomerProgressActivity.class);
        intent.putExtra("cid", customerListNewBean.getCid());
        startActivity(intent);
    }


}
