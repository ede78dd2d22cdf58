/*
 * Shows a list of members under a header that holds the total count. Each start builds a new
 * adapter, attaches an inflated header whose tv_num is kept in a field, and asks the MyCircle
 * presenter for data. mecircleSucceed appends the rows and writes the total into that header.
 * Tapping ll_left closes the screen, and tapping rl_invitefriend opens InviteFriendAT.
 */
package com.za.house.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.adapter.MyCircleAdapter;
import com.za.house.model.MyCircleBean;
import com.za.house.netView.MyCircleView;
import com.za.house.presenter.presenter.MyCircle;
import com.za.house.presenter.presenterImpl.MyCircleImpl;
import com.za.house.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCircleAT extends BaseActivity implements MyCircleView{
    //标题
    TextView tvTitle;
    EasyRecyclerView recyclerview;
    MyCircle myCircle;
    MyCircleAdapter adapter;
    TextView tv_num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_my_circle);

        ButterKnife.bind(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        tvTitle.setText("我的圈子");
        adapter = new MyCircleAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // Inflated without a parent so the adapter can attach it later. tv_num is looked up now
        // because the header view is handed back unchanged and never rebound.
        final View header = getLayoutInflater().inflate(R.layout.header_my_circle,null);
        tv_num = (TextView) header.findViewById(R.id.tv_num);
        // onCreateView returns the same prebuilt view, so text written to tv_num appears in the
        // header directly and onBindView has nothing to refresh.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return header;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.addAll(new ArrayList());
        // The presenter reports back to this activity through mecircleSucceed or mecircleFaild.
        myCircle = new MyCircleImpl(this);
        myCircle.mecircle(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                this.finish();
                break;
            case R.id.rl_invitefriend:
                Intent intent = new Intent(this,InviteFriendAT.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void mecircleSucceed(Integer totle,List<MyCircleBean> model) {
        Log.d("666666","6666");
        adapter.addAll(model);
        // Built by string concatenation, so totle 12 gives "共12名", and a null totle prints as
        // "null".
        tv_num.setText("共"+totle+"名");
    }

    @Override
    public void mecircleFaild() {

    }
}
