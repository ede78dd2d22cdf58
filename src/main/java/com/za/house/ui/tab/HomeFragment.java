/*
 * Shows the home tab: a city label, a search button and a refreshable list whose content is a
 * single header that HomeManager builds and fills. updateData loads home info for a city on an IO
 * thread, from the network when it is reachable or from a cache otherwise, and hands a successful
 * result to HomeManager on the main thread. It runs on every onStart, on pull-to-refresh and when
 * the city picker returns a different city. The kept root view is set up again on every
 * onCreateView, and onDestroyView releases HomeManager's part to match.
 */
package com.za.house.ui.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.ZtHouseApplication;
import com.za.house.manager.home.HomeManager;
import com.za.house.model.HomeInfo;
import com.za.house.model.MyCircleBean;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.HomeConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.base.BaseFragment;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.ContextUtils;
import com.za.house.view.CityLocationActivity;
import com.za.house.view.SearchActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    EasyRecyclerView recyclerview;

    HomeAdapter adapter;
    private TextView tvCity;
    private TextView tvTitle;
    private ImageView ivSearch;
    private HomeManager homeManager;
    /**
     * Region id passed to search and stored on each loaded HomeInfo; starts at 76 and is replaced
     * by the INTENT_ID extra from the city picker.
     */
    private int regionId = 76;
    private SwipeRefreshLayout srl;
    Unbinder unbinder;
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per instance; its header is attached in initData and released by destroy in
        // onDestroyView.
        homeManager = new HomeManager(HomeFragment.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start for the city currently shown; tvCity is already set because
        // onCreateView runs before onStart.
        updateData(tvCity.getText().toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
        } else {
            ViewGroup vp = (ViewGroup) rootView.getParent();
            if (vp != null) {
                vp.removeView(rootView);
            }
        }
        // Binding and the three init calls run for new and reused views alike, so listeners,
        // adapter and header are created again whenever the view is recreated.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        initListener();
        initData();
        return rootView;
    }

    private void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.getSwipeToRefresh().setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        recyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateData(tvCity.getText().toString());
            }
        });

        adapter = new HomeAdapter(getContext());
        recyclerview.setAdapter(adapter);

        // 设置首页新的ui
        final View header = getLayoutInflater().inflate(R.layout.header_home, null);
        // HomeManager receives the header here, before onStart's updateData can call update to
        // fill it.
        homeManager.initView(header);

        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return header;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

        // The list body gets an empty list, so only the header row shows content.
        List<MyCircleBean> list = new ArrayList<>();
        adapter.addAll(list);
    }

    private void initView(View view) {
        tvCity = (TextView) view.findViewById(R.id.tv_city);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivSearch = (ImageView) view.findViewById(R.id.iv_search);
    }

    private void initListener() {
        // 定位
        tvCity.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                // Request code 100 is the one onActivityResult checks for the city result.
                startActivityForResult(CityLocationActivity.class, null, 100);
                break;
            case R.id.iv_search:
                // Passes the current regionId to the search screen.
                ActivityToUtil.ActivityToWithRegion(getActivity(), SearchActivity.class, 0, regionId);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (Activity.RESULT_OK == resultCode && 100 == requestCode) {// 100为定位城市跳转
            String city = tvCity.getText().toString();
            String currCity = data.getStringExtra("city");
            // regionId is taken from the result even when the city is unchanged; only a different
            // city name reloads. Example: picking the city already shown updates regionId but
            // skips updateData.
            regionId = data.getIntExtra("INTENT_ID", 0);
            if (!currCity.equals(city)) {
                tvCity.setText(currCity);
                updateData(currCity);
            }
        }
    }

    // 更新首页数据
    public void updateData(final String city) {
        Flowable<ResponseResult> flowable = RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> emitter) throws Exception {
                // Checked inside subscribe, so the network test runs on the IO thread each time a
                // subscription starts.
                if (ContextUtils.isNetworkActive(ZtHouseApplication.getContext())) {
                    RxjavaUtil.requestNormalAndComplete(emitter, HomeConnector.getHomeInfo(getActivity(), city));
                } else {
                    RxjavaUtil.requestNormalAndComplete(emitter, HomeConnector.getHomeInfoCache(getActivity()));
                }
            }
        });

        // Network or cache work runs on Schedulers.io(); results come back on the main thread,
        // where the views are touched.
        Disposable homeInfoDis = flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult responseResult) throws Exception {
                        recyclerview.setRefreshing(false);
                        // A null or failed result shows the error message; a successful one with
                        // null data is ignored.
                        if (responseResult != null && responseResult.isSuccess()) {
                            HomeInfo result = (HomeInfo) responseResult.getResultData();
                            if (result != null) {
                                // The most recently chosen region is stored on the result before
                                // HomeManager renders it.
                                result.setRegionId(regionId);
                                homeManager.update(result);
                            }
                        } else {
                            NetUtil.showResponseErrorMessage(getActivity(), responseResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 报错了先不处理
                    }
                });
    }

    /**
     * Adapter for MyCircleBean rows inflated from item_my_circle; HomeHolder adds no binding of
     * its own.
     */
    public class HomeAdapter extends RecyclerArrayAdapter<MyCircleBean> {

        public HomeAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomeHolder(parent);
        }

        class HomeHolder extends BaseViewHolder<MyCircleBean> {

            public HomeHolder(ViewGroup parent) {
                super(parent, R.layout.item_my_circle);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The next onCreateView builds the header and its tiles again.
        homeManager.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
