/*
 * Loads the list of cities into a ListView, and reloads it on each pull-to-refresh with the
 * request on an IO thread and the result on the main thread. Tapping a city opens
 * BuildingListActivity with the city's region id under INTENT_ID, which that screen reads as its
 * region. INTENT_TYPE is not set, so the type there stays 0. This screen stays open underneath, so
 * pressing back returns to the city list.
 */
package com.za.house.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.za.house.R;
import com.za.house.adapter.ChooseCityAdapter;
import com.za.house.model.CityListBean;
import com.za.house.model.CityListInfo;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.ChooseCityConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.base.BaseActivity;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChooseCityActivity extends BaseActivity {
	private ImageView ivBack;
	private TextView tvTitle;
	private PullRefreshLayout swipeRefreshLayout;
	private ListView listView;
	private ChooseCityAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);
		initView();
		initListener();
		initValue();
	}

	private void initView() {
		ivBack = findView(R.id.iv_back);
		tvTitle = findView(R.id.tv_title);
		tvTitle.setText("城市选择");
		swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_MATERIAL);
		listView = findView(R.id.listview_general);
		// Passing null removes the divider lines between rows.
		listView.setDivider(null);
		adapter = new ChooseCityAdapter(this);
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
						// switches it off when the request ends.
						swipeRefreshLayout.setRefreshing(true);
						initValue();
					}
				});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped row's adapter item is cast to CityListBean, so the adapter must hold
				// CityListBean items.
				CityListBean bean = (CityListBean) parent
						.getItemAtPosition(position);
				Intent intent = new Intent(ChooseCityActivity.this,
						BuildingListActivity.class);
				// The region name goes under the key city, and the region id under INTENT_ID, the
				// key BuildingListActivity reads for its region.
				intent.putExtra("city", bean.getRegion_name());
				intent.putExtra("INTENT_ID", bean.getRegion_id());
				ChooseCityActivity.this.startActivity(intent);
			}
		});
	}

	private void initValue() {
		RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
			@Override
			public void subscribe(FlowableEmitter<ResponseResult> e)
					throws Exception {
				// The city list request takes only this activity as its context.
				RxjavaUtil.requestNormalAndComplete(e,
						ChooseCityConnector.getCityList(ChooseCityActivity.this));
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<ResponseResult>() {
					@Override
					public void accept(ResponseResult t) throws Exception {
						// A success with data replaces the cities shown. A success with no data
						// keeps the old list, and a null or unsuccessful result shows the server's
						// error message.
						if (t != null && t.isSuccess()) {
							CityListInfo info = (CityListInfo) t
									.getResultData();
							if (info != null) {
								setData(info.getCityListBeanList());
							}
						} else {
							NetUtil.showResponseErrorMessage(
									ChooseCityActivity.this, t);
						}
						resetRefresh();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// On an error only the spinner stops; no message is shown and the old
						// cities stay.
						resetRefresh();
					}
				});
	}

	private void setData(List<CityListBean> datas) {
		// Each load hands the full list to the adapter in place of the previous one.
		adapter.setDatas(datas);
	}

	private void resetRefresh() {
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the spinner if a load is still running when the screen closes.
		resetRefresh();
	}
}
