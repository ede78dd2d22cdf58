/*
 * Shows the user's points total above a list of point-log entries in one recycler view, with the
 * total placed in a header row. initView sets up the list and header and asks the MyIntegral
 * presenter for the data. myintegralsSucceed writes the total into the header's text view and
 * appends the log entries.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.adapter.MyIntegralAdapter;
import com.za.house.base.BaseAT;
import com.za.house.model.MyIntegralBean;
import com.za.house.netView.MyIntegralView;
import com.za.house.presenter.presenter.MyIntegral;
import com.za.house.presenter.presenterImpl.MyIntegralImpl;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralAT extends BaseAT implements MyIntegralView {

    TextView tvTitle;
    EasyRecyclerView recyclerview;

    TextView tv_integral;

    List<MyIntegralBean.IntegralsLogBean> list = new ArrayList<>();
    MyIntegralAdapter adapter;

    MyIntegral myIntegral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_my_integral);
    }

    @Override
    public void initView() {

        tvTitle.setText("我的积分");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyIntegralAdapter(this);
        recyclerview.setAdapter(adapter);

        // Inflated without a parent and handed to the adapter as a header. The same instance is
        // returned every time, so tv_integral stays the view on screen and onBindView has nothing
        // to do.
        final View headerView = getLayoutInflater().inflate(R.layout.header_my_integral, null);
        initView(headerView);
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        myIntegral = new MyIntegralImpl(this);
        myIntegral.myintegrals(this);

    }

    private void initView(View headerView) {
        tv_integral = ((TextView) headerView.findViewById(R.id.tv_integral));


    }

    @Override
    public void initPresenter() {

    }

    public void onViewClicked(View v) {
        // Title clicks, which the binding also routes here, fall through with no action.
        if (v.getId() == R.id.ll_left) {
            finish();
        }
    }

    @Override
    public void myintegralsSucceed(MyIntegralBean bean) {
        // Concatenation turns the value into text, so setText never reads it as a resource id.
        tv_integral.setText("" + bean.getIntegrals());

        // Appends without clearing the adapter, so a second success adds its entries after those
        // of the first.
        adapter.addAll(bean.getIntegrals_log());


    }

    @Override
    public void myintegralsFaild() {

    }
}
