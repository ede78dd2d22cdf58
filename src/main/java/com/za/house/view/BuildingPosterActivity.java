/*
 * Lists building posters in a vertical RecyclerView. The whole list is fetched once in onCreate
 * and again on every pull-to-refresh, each time on an IO thread with the result delivered on the
 * main thread. There is no paging: every successful load replaces the adapter's data, and both the
 * success and error paths end by stopping the refresh spinner.
 */
package com.za.house.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.za.house.R;
import com.za.house.adapter.BuildingPosterAdapter;
import com.za.house.model.PosterListInfo;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.BuildingPosterConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.base.BaseActivity;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BuildingPosterActivity extends BaseActivity {
	private ImageView ivBack;
	private TextView tvTitle;
	private PullRefreshLayout swipeRefreshLayout;
	private RecyclerView listView;
	private BuildingPosterAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_building_poster);
		initView();
		initListener();
		initValue();
	}

	private void initView() {
		ivBack = findView(R.id.iv_back);
		tvTitle = findView(R.id.tv_title);
		tvTitle.setText("楼盘海报");
		swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_MATERIAL);
		listView = findView(R.id.listview_general);
		listView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new BuildingPosterAdapter();
		listView.setAdapter(adapter);
	}

	private void initListener() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		swipeRefreshLayout
				.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// The spinner is switched on explicitly before reloading, and resetRefresh
						// switches it off once the result or error arrives.
						swipeRefreshLayout.setRefreshing(true);
						initValue();
					}
				});
	}

	private void initValue() {
		RxjavaUtil
				.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
					@Override
					public void subscribe(FlowableEmitter<ResponseResult> e)
							throws Exception {
						// The poster list is requested with null as its second argument.
						RxjavaUtil
								.requestNormalAndComplete(
										e,
										BuildingPosterConnector
												.getPosterList(
														BuildingPosterActivity.this,
														null));
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<ResponseResult>() {
					@Override
					public void accept(ResponseResult t) throws Exception {
						// A success with a non-null list replaces the shown posters. A success
						// with a null list keeps the old ones, and a null or unsuccessful result
						// shows the server's error message.
						if (t != null && t.isSuccess()) {
							// The cast is unchecked: the result data is taken to be a list of
							// PosterListInfo.
							List<PosterListInfo> list = (List<PosterListInfo>) t
									.getResultData();
							if (list != null) {
								setData(list);
							}
						} else {
							NetUtil.showResponseErrorMessage(
									BuildingPosterActivity.this, t);
						}
						resetRefresh();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// On an error only the spinner stops; no message is shown and the old
						// posters stay.
						resetRefresh();
					}
				});
	}

	private void setData(List<PosterListInfo> list) {
		// Each load hands the whole list to the adapter and replaces what was shown before.
		adapter.setData(list);
	}

	private void resetRefresh() {
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		resetRefresh();
	}
}
