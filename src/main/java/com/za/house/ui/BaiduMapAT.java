/*
 * Shows a map centred on a building whose coordinates, title and description arrive as intent
 * string extras, with the location icon drawn at that point. It runs nearby POI searches around
 * the building for the category picked in the radio group, starting with bus. Each setPoiSearch
 * call starts a fresh PoiSearch whose listener replaces the marker overlay with its results, and a
 * detail result highlights the chosen marker and opens an info window for it. The poiSearch and
 * shownSearch fields are shared between these callbacks, so each search is destroyed once it is
 * neither pending nor displayed. The right header button hands the building location to the Baidu
 * Maps app, or opens its store page if the app is not installed.
 */
package com.za.house.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.za.house.R;
import com.za.house.model.MyOverLay;
import com.za.house.ui.base.BaseActivity;
import com.za.house.ui.widget.view.MyRadioButton;
import com.za.house.util.MapUtils;

//我的坐标
public class BaiduMapAT extends BaseActivity {

    TextView tvTitle;
    MapView mmp;
    MyRadioButton rbBus;//公交
    MyRadioButton rbSubway;//地铁
    MyRadioButton rbHospital;//医院
    MyRadioButton rbBank;//银行
    MyRadioButton rbEducation;//教育
    RadioGroup rg1;
    TextView tvRight;
    private BaiduMap mBaiduMap;
    String buildtitle, content;//楼盘的名字,楼盘的描述
    /**
     * Set once in initDate from string extras, then reused as the centre of every search and of
     * the external map link.
     */
    Double longitude, latitude;
    /**
     * Null until the first successful search. Each later successful result replaces it with a new
     * instance rather than updating it, and the marker click listener is pointed at the newest
     * one.
     */
    MyOverLay overlay;
    /**
     * The search started last, and the one whose markers the overlay shows. A search is destroyed
     * once it is neither, and both are at destroy.
     */
    PoiSearch poiSearch, shownSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_baidu_map);
        ButterKnife.bind(this);
        // Runs after bind so that every view field initDate touches is already set.
        initDate();
    }


    private void initDate() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Double.parseDouble throws if the extra is missing or not numeric, so the starting intent
        // must carry both coordinates as decimal strings, such as "121.5".
        longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
        latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
        buildtitle = getIntent().getStringExtra("buildtitle");
        content = getIntent().getStringExtra("content");
        tvRight.setText("导航");


        mBaiduMap = mmp.getMap();
//    普通地图
        mBaiduMap.setMapType(1);

//初始化定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // The location layer is fed the building's coordinates rather than a device fix, so the
        // location icon marks the building.
        MyLocationData locationData = new MyLocationData.Builder()
                .latitude(latitude)
                .longitude(longitude)
                .build();
        mBaiduMap.setMyLocationData(locationData);//用地图同步定位的信息

//设置传入的经纬度地址
        LatLng latLng = new LatLng(latitude, longitude);
//设置地图的移动的中心点和缩放的级别
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(15).build());
//让地图执行传入的设置
        mBaiduMap.setMapStatus(mapStatus);
//自定义定位mode
        BitmapDescriptor bdA = BitmapDescriptorFactory
                .fromResource(R.drawable.center1);
        // Swaps the default location icon for the center1 drawable; the two ARGB constants are the
        // accuracy circle's fill and stroke colours.
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, bdA,
                0xAAFFFF88, 0xAA00FF00);
        mBaiduMap.setMyLocationConfiguration(configuration);


        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {//点击要干的事情
                // The window is closed first, so a tap dismisses POI details even before any
                // search has succeeded.
                mBaiduMap.hideInfoWindow();
                if (overlay == null) {
                    return;
                }
                // Clearing the checked uid and re-adding the overlay redraws the markers with none
                // highlighted, matching the info window just hidden.
                overlay.setCheckedUid("");
                overlay.removeFromMap();
                overlay.addToMap();


            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {

                return false;
            }
        });
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The open detail window belongs to a marker from the previous category, so it is
                // hidden before that overlay is swapped out.
                mBaiduMap.hideInfoWindow();
                switch (checkedId) {
                    case R.id.rb_bus:
                        setPoiSearch("公交");
                        break;
                    case R.id.rb_subway:
                        setPoiSearch("地铁站");
                        break;
                    case R.id.rb_bank:
                        setPoiSearch("银行");
                        break;
                    case R.id.rb_education:
                        setPoiSearch("教育");
                        break;
                    case R.id.rb_hospital:
                        setPoiSearch("医院");
                        break;
                }
            }
        });


        // The first search runs immediately with the bus keyword, so markers show before the user
        // picks a category.
        setPoiSearch("公交");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mmp.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mmp.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // poiSearch and shownSearch can be the same instance; the identity check keeps it from
        // being destroyed twice.
        if (poiSearch != null) poiSearch.destroy();
        if (shownSearch != null && shownSearch != poiSearch) shownSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        mmp.onDestroy();
    }

    /**
     * A new PoiSearch is made on every call, and the overlay built from its result keeps it; the
     * previous search is destroyed unless its markers are shown. The captured keywords fill the tag
     * in the detail window, so the tag shows the category of the search that produced the marker.
     */
    void setPoiSearch(final String keywords) {
        // The last-started search is dropped only if its markers are not on screen. If they are,
        // the overlay still holds it, and it is destroyed later when another result replaces that
        // overlay.
        if (poiSearch != null && poiSearch != shownSearch) poiSearch.destroy();
        // The captured local stays bound to this search even after the field moves on to a newer
        // one, so a late result still installs the right search as shownSearch.
        final PoiSearch mPoiSearch = poiSearch = PoiSearch.newInstance();
//设置要搜索的poi的周边的中心点
        final LatLng latLng = new LatLng(latitude, longitude);
//要设置 poi搜索的监听
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
//获取poi检索的结果集  获得结果集后需要显示结果集到地图上
                if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    // A null result or any error code, including an empty search, leaves the
                    // current overlay and shownSearch untouched.
                    Toast.makeText(getApplication(), "搜索不到你需要的信息！", Toast.LENGTH_SHORT).show();

                } else {
// 需要创建一个显示结果集的新的覆盖物

                    if (overlay != null) overlay.removeFromMap();
                    // The search behind the old overlay is released before this one takes its
                    // place, so at most one displayed search stays alive.
                    if (shownSearch != null) shownSearch.destroy();
                    shownSearch = mPoiSearch;
                    // The overlay keeps this search, which is why it is not destroyed while its
                    // markers are shown.
                    overlay = new MyOverLay(mBaiduMap, mPoiSearch);
                    overlay.setData(poiResult);
                    overlay.addToMap();

//再去设置覆盖物被点击的时候触发的点击事件
                    mBaiduMap.setOnMarkerClickListener(overlay);

//让地图自动回到传入的中心点和放大级别
                    MapStatusUpdate mapStatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(15).build());
//让地图执行传入的设置
                    mBaiduMap.setMapStatus(mapStatus);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
//详情搜索结果
                if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(getApplication(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("具体信息：", JSONObject.toJSON(poiDetailResult).toString());

                    // Highlighting works by uid: the checked uid is set, then the overlay is
                    // re-added so its markers are redrawn in that state before the window opens.
                    overlay.setCheckedUid(poiDetailResult.uid);
                    //设置覆盖都状态的更新
                    overlay.removeFromMap();
                    overlay.addToMap();

                    //创建一个信息窗体需要 view
                    final View inflate = getLayoutInflater().inflate(R.layout.pop_baidu_detail, null);
                    TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
                    TextView tvTag = (TextView) inflate.findViewById(R.id.tv_tag);
                    TextView tvAddress = (TextView) inflate.findViewById(R.id.tv_address);

                    tvName.setText(poiDetailResult.getName());
                    tvAddress.setText(poiDetailResult.getAddress());
                    // The keyword captured when this search started becomes the tag, so a marker
                    // from the hospital search shows "(医院)".
                    tvTag.setText("(" + keywords + ")");

                    //创建信息窗体 infowindow：view、传入的经纬度、y方向的偏移量
                    InfoWindow infoWindow = new InfoWindow(inflate, poiDetailResult.location, -47);
                    mBaiduMap.showInfoWindow(infoWindow);


                    //让地图执行传入的设置
                    MapStatusUpdate mapStatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(poiDetailResult.location).build());
                    // Recentres the map on the chosen POI so the window opened above is in view.
                    mBaiduMap.setMapStatus(mapStatus);


                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
//设置poi检索的监听
        mPoiSearch.setOnGetPoiSearchResultListener(listener);
//                设置option
        PoiNearbySearchOption pnso = new PoiNearbySearchOption();

//传入中心点的Ll
        pnso.location(latLng);
//传入检索poi的关键字
        pnso.keyword(keywords);
//设置周边检索的半径
        pnso.radius(1500);
//搜索
        mPoiSearch.searchNearby(pnso);

    }


    /**
     * Both header layouts are wired to this method by the view binding; the left one closes the
     * screen and the right one opens the external map.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                initBaidu();
                break;
        }
    }

    /**
     * 打开百度地图
     */
    void initBaidu() {
        // Proceeds only if the Baidu Maps package is reported as installed; otherwise the user is
        // sent to its store page.
        if (MapUtils.isAvilible(BaiduMapAT.this, "com.baidu.BaiduMap")) {  //传入指定应用包名
            try {
                Intent intent = new Intent();
                // With latitude 31.2 and longitude 121.5 this gives location=31.2,121.5, latitude
                // first; the title and content are appended unchanged.
                intent.setData(Uri.parse("baidumap://map/marker?location=" + latitude + "," + longitude + "&title=" + buildtitle + "&content=" + content + "&traffic=on"));
                startActivity(intent);
            } catch (Exception e) {
                // If the activity fails to start, the error is logged and the screen stays open.
                Log.e("intent", e.getMessage());
            }

        } else {//未安装

            Toast.makeText(BaiduMapAT.this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();

            // The store page for the same package is opened; this startActivity sits outside any
            // try block.
            Uri uri = Uri
                    .parse("market://details?id=com.baidu.BaiduMap");

            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        }

    }
}
