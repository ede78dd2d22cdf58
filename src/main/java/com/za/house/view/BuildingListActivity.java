/*
 * Shows a paged list of buildings for the region id passed in the intent. Pages are fetched on an
 * IO thread and applied on the main thread. The single page field drives everything:
 * pull-to-refresh resets it to 1 and load-more increments it. setData reads the field to choose
 * between replacing and appending rows. Tapping a row opens the building's detail screen, and the
 * search icon opens a search screen scoped to the same type and region.
 */
package com.za.house.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.za.house.R;
import com.za.house.adapter.BuildingListAdapter;
import com.za.house.model.BuildingListBean;
import com.za.house.model.BuildingListInfo;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.BuildingInfoConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.HouseDetailActivity;
import com.za.house.ui.base.BaseActivity;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.SuperRecycleViewUtils;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BuildingListActivity extends BaseActivity  implements View.OnClickListener {
	private ImageView ivBack, ivSearch;
	private TextView tvTitle;
	private PullRefreshLayout swipeRefreshLayout;
	private LuRecyclerView mRecyclerView = null;
	private BuildingListAdapter adapter;
	private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
	/**
	 * page is the only paging cursor and starts at 1. Each request asks for pageSize rows, so page
	 * 3 covers rows 13 to 18.
	 */
	private int page = 1, pageSize = 6;
	private int type;
	private String city;
	private int regionId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.super_recycleview_with_title);
		// Both extras default to 0 when the starter leaves them out.
		type = getIntent().getIntExtra("INTENT_TYPE", 0);
		regionId = getIntent().getIntExtra("INTENT_ID", 0);
		initView();
		initListener();
		// The first load uses page 1, so setData replaces the list instead of appending to it.
		loadData(type,null,page,pageSize);
	}

	private void initView() {
		ivBack = (ImageView) findView(R.id.iv_back);
		tvTitle = (TextView) findView(R.id.tv_title);
		tvTitle.setText("选择楼盘");
		ivSearch = (ImageView) findView(R.id.iv_search);
		ivSearch.setVisibility(View.VISIBLE);
		swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_MATERIAL);
		mRecyclerView = findView(R.id.list_container);
		adapter = new BuildingListAdapter(this);
		mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
		SuperRecycleViewUtils.init(this,mRecyclerView,  adapter, mLuRecyclerViewAdapter,0,0,0,true);
	}

	private void initListener(){
		ivBack.setOnClickListener(this);
		ivSearch.setOnClickListener(this);
		swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Reset before loading so that setData sees page 1 and replaces the old rows.
				page = 1;
				loadData(type, null, page, pageSize);
			}
		});
		mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The field is raised before the request goes out. If the request fails, the error
				// handler below lowers it again.
				page++;
				loadData(type, null, page, pageSize);
			}
		});
		mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
				//楼盘点击
				List<BuildingListBean> list = adapter.getDataList();
				if(null != list){
					// The click position i is used directly as an index into the adapter's data
					// list.
					BuildingListBean bean = list.get(i);
					ActivityToUtil.ActivityToWithId(BuildingListActivity.this, HouseDetailActivity.class, bean.getId());
				}
            }
        });
	}

	/**
	 * page is captured when the request starts, so the error handler can restore the field from
	 * it. name is null at every call shown.
	 */
	private void loadData(final int type, final String name, final int page,final int limit){
		RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
			@Override
			public void subscribe(FlowableEmitter<ResponseResult> e) throws Exception {
				// The region comes from the regionId field read in onCreate, not from a parameter.
				RxjavaUtil.requestNormalAndError(e, BuildingInfoConnector.getList(BuildingListActivity.this,3,name,regionId,page,limit));
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<ResponseResult>() {
					@Override
					public void accept(ResponseResult responseResult) throws Exception {
						// A success with data feeds its rows to setData. A failed result passes an
						// empty list, which clears the list on page 1 and appends nothing on later
						// pages. Any other outcome shows the server's error message and leaves the
						// rows as they are.
						if (responseResult != null && responseResult.isSuccess()) {
							BuildingListInfo info = (BuildingListInfo) responseResult.getResultData();
							if(null != info){
								setData(info.getBuildingListBeanListt());
							}
						} else {
							if(responseResult.isFailed()){
								setData(new ArrayList<BuildingListBean>());
							}else {
								NetUtil.showResponseErrorMessage(BuildingListActivity.this, responseResult);
							}
						}
						// Reached after every branch above, so the refresh indicators stop
						// whatever the result was.
						resetRefresh();
					}
				}, new Consumer<Throwable>() {
					// A request that got no answer ends here and gives a load-more's page back, so the
					// next load-more asks for it again.
					@Override
					public void accept(Throwable throwable) throws Exception {
						// For example, a failed load-more for page 3 sets the field back to 2,
						// while a failed page-1 load leaves it at 1.
						if (page > 1) BuildingListActivity.this.page = page - 1;
						resetRefresh();
					}
				});
	}

	/**
	 * Reads the page field rather than a parameter, so it must run before another refresh or
	 * load-more changes that field.
	 */
	private void setData(List<BuildingListBean> list){
		if(page == 1){
			adapter.setDataList(list);
		}else {
			adapter.addAll(list);
		}
		adapter.notifyDataSetChanged();
		// Passes the size of this batch to the recycler view; a batch of 0 rows is passed the same
		// way.
		mRecyclerView.refreshComplete(list.size());
		// Both the inner adapter and its LuRecyclerViewAdapter wrapper are notified of the new
		// rows.
		mLuRecyclerViewAdapter.notifyDataSetChanged();
	}

	private void resetRefresh(){
		//加载数据后要重置状态
		if(swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
		}
		// Stops the recycler view's own refresh state as well as the pull layout's spinner.
		mRecyclerView.setRefreshing(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any indicator still showing when the screen closes.
		resetRefresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_back:{
				finish();
			}break;
			case R.id.iv_search:{
				// The search screen receives the same type and region that this list was opened
				// with.
				ActivityToUtil.ActivityToWithRegion(this, SearchBuildingActivity.class, type, regionId);
			}break;
		}
	}
}
