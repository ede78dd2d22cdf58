/*
 * Lists the user's exchange records. initView sets the title and search icon, attaches a
 * MallHistoryAdapter to the recycler view and asks a MallHistoryImpl presenter for the records.
 * The records come back through changerecordSucceed or changerecordFaild. The right-hand area
 * opens the record search screen and the left-hand area closes this one.
 */
package com.za.house.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;
import com.za.house.adapter.MallHistoryAdapter;
import com.za.house.base.BaseAT;
import com.za.house.model.MallHistoryBean;
import com.za.house.netView.MallHistoryView;
import com.za.house.presenter.presenter.MallHistory;
import com.za.house.presenter.presenterImpl.MallHistoryImpl;

import java.util.ArrayList;
import java.util.List;

public class MallHistoryAT extends BaseAT implements MallHistoryView {
	@BindView(R.id.recyclerview)
	EasyRecyclerView recyclerview;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.ll_right)
	LinearLayout llRight;
	
	MallHistory mallHistory;
	MallHistoryAdapter adapter;
	List<MallHistoryBean> list = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
	
	@Override
	public void initContentView() {
		// Reuses the at_my_integral layout, which must contain every view bound above.
		setContentView(R.layout.at_my_integral);
	}
	
	@Override
	public void initView() {
		tvTitle.setText("兑换记录");
		ivRight.setImageResource(R.drawable.icon_seach);
		
		recyclerview.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MallHistoryAdapter(this);
		recyclerview.setAdapter(adapter);
	
		
		
		// The request is made only after the adapter is assigned, because the success callback
		// writes into it.
		mallHistory=new MallHistoryImpl(this);
		mallHistory.changerecord(this);
	}
	
	@Override
	public void changerecordSucceed(List<MallHistoryBean> list) {
		// Clearing first makes each result replace the shown list rather than append to it.
		adapter.clear();
		adapter.addAll(list);
	}
	
	@Override
	public void changerecordFaild() {
	
	}
	
	@Override
	public void initPresenter() {
	
	}
	
	@OnClick({R.id.ll_left, R.id.ll_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_right:
				startActivity(new Intent(this, MallHistorySearchAT.class));
				break;
			case R.id.ll_left:
				finish();
				break;
		}
	}
	
}
