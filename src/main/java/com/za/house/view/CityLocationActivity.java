/*
 * Shows provinces and their cities from the home-info request and returns the tapped city's name
 * and id to the caller as an activity result. onCreate builds the views, wires the listeners,
 * starts the request and configures a Baidu LocationClient. Locating starts only when the location
 * icon is tapped. When a fix arrives, the listener stops the client and checks the city by prefix
 * against the loaded region list, then shows either that city or a fixed fallback. The region list
 * is shared between the request callback and that check, so a fix that arrives before the list
 * loads always gets the fallback.
 */
package com.za.house.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.za.house.R;
import com.za.house.adapter.ProvinceAdapter;
import com.za.house.model.City;
import com.za.house.model.HomeInfo;
import com.za.house.model.Province;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.HomeConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.base.BaseActivity;
import com.za.house.util.ToastUtil;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 选择城市
 */
public class CityLocationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack, ivLocation;
    private TextView tvCity;
    private ListView listView;
    private ProvinceAdapter adapter;
    /**
     * Set by setData when the request succeeds and read by isHasCity, which treats null or an
     * empty list as no match.
     */
    private List<Province> regionList;
    /**
     * Created in location() during onCreate. onClick, startLocation and the listener use it
     * without a null check, so location() must run before any of them.
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener myLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_location);
        initView();
        initListener();
        initValue();
        location();
    }

    private void initView() {
        ivBack = (ImageView) findView(R.id.iv_back);
        ivLocation = (ImageView) findView(R.id.iv_location);
        tvCity = (TextView) findView(R.id.tv_city);
        listView = (ListView) findView(R.id.listview);
        listView.setDivider(null);
        adapter = new ProvinceAdapter(this);
        listView.setAdapter(adapter);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        // The adapter reports a tapped city. The reply reuses the launching intent, adds the
        // display name under "city" and the id under "INTENT_ID", and closes with RESULT_OK.
        adapter.setOnSelectCityListener(new ProvinceAdapter.OnSelectCityListener() {
            @Override
            public void getCity(City city) {
                Intent intent = getIntent();
                intent.putExtra("city", city.getReginName());
                intent.putExtra("INTENT_ID", city.getRegionId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    private void initValue() {
        // The request runs on the io scheduler and its answer is delivered on the main thread, so
        // the adapter is only touched from the UI thread.
        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> e) throws Exception {
                RxjavaUtil.requestNormalAndComplete(e, HomeConnector.getHomeInfo(CityLocationActivity.this, ""));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult result) throws Exception {
                        // A null result also takes the else branch, so NetUtil receives null in
                        // that case. A successful result with null data changes nothing.
                        if (result != null && result.isSuccess()) {
                            HomeInfo homeInfo = (HomeInfo) result.getResultData();
                            if (homeInfo != null) {
                                setData(homeInfo.getRegionList());
                            }

                        } else {
                            NetUtil.showResponseErrorMessage(CityLocationActivity.this, result);
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Stream errors are swallowed, so on failure the list simply stays empty.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    //定位
    private void location() {
        // This only builds and configures the client; nothing starts it until the location icon is
        // tapped.
        mLocationClient = new LocationClient(this);
        //声明LocationClient类
        myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);

        LocationClientOption option = new LocationClientOption();

        // High-accuracy mode with Baidu lat/lng coordinates, address info and GPS. The one-second
        // scan span would repeat fixes, but the listener stops the client after each one, so one
        // tap yields one result.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式：高精度

        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型：百度经纬度坐标

        option.setIsNeedAddress(true);
        //设置需要地址信息

        option.setOpenGps(true);
        //设置使用gps

        option.setScanSpan(1000);
        //设置发起连续定位请求的间隔（ms）

        option.setIsNeedLocationDescribe(true);
        //设置需要地址描述

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        // 5 * 60 * 1000 = 300000 ms.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        //WiFi缓存有效期：5分钟

        option.setEnableSimulateGps(false);
        //设置是否需要过滤GPS仿真结果

        mLocationClient.setLocOption(option);
    }

    /**
     * Shows the in-progress text and starts the client only when it is not already running.
     */
    private void startLocation() {
        tvCity.setText("正在定位中...");
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    private void setData(List<Province> regionList) {
        this.regionList = regionList;
        adapter.setDatas(regionList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_location:
                // Stopping first makes isStarted() false, so startLocation always issues a fresh
                // start, even if an earlier request is still pending.
                mLocationClient.stop();
                startLocation();
                break;

        }
    }

    /**
     * Accepts the located city when it starts with any listed city name. For example, a located
     * "广州市" matches a listed "广州". Otherwise, including when the list has not loaded, the label
     * shows 广州. The break only leaves the inner loop; the outer loop keeps scanning, but the
     * result stays the same.
     */
    private void isHasCity(String city) {
        boolean isHasCity = false;
        if (regionList != null&&regionList.size()>0) {
            for (int i = 0; i < regionList.size(); i++) {
                List<City> cityList = regionList.get(i).getCityList();
                for (int j = 0; j < cityList.size(); j++) {
                    if (city.startsWith(cityList.get(j).getReginName())) {
                        isHasCity = true;
                        break;
                    }
                }
            }
        }
        if (isHasCity) {
            tvCity.setText(city);
        } else {
            tvCity.setText("广州");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Unregisters the listener and stops the client. The catch keeps teardown going if the SDK
     * throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mLocationClient != null) {
                mLocationClient.unRegisterLocationListener(myLocationListener);
                mLocationClient.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Receives fixes on the client and stops it on each one. A null location, or one with no city
     * text, shows failure messages; otherwise isHasCity decides the label.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLocationClient.stop();
            if (location == null) {
                tvCity.setText("定位失败!");
                ToastUtil.showShort("定位失败!");
            } else {
                if (location.getCity() == null) {
                    tvCity.setText("找不到你想要的城市!");
                    ToastUtil.showShort("定位失败!");
                } else {
                    isHasCity(location.getCity());
                    ToastUtil.showShort("定位成功!");
                }

            }


        }
    }
}
