/*
 * Lists recommended buildings and returns the ones the user picked to the screen that opened it.
 * The RecommendBuildingImpl presenter loads the list and reports back through buillistSucceed,
 * which builds a new adapter and stops the pull-to-refresh spinner. Pulling down asks the
 * presenter again. The confirm button reads the selection from the current adapter, serializes the
 * chosen beans to JSON and finishes with RESULT_OK.
 */
package com.za.house.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baoyz.widget.PullRefreshLayout;
import com.za.house.R;
import com.za.house.adapter.RecommendBuildListAdapter;
import com.za.house.model.RecommendBuildingBean;
import com.za.house.netView.RecommendBuildingView;
import com.za.house.presenter.presenter.RecommendBuilding;
import com.za.house.presenter.presenterImpl.RecommendBuildingImpl;
import com.za.house.ui.base.BaseActivity;
import com.za.house.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐楼盘列表
 */
public class RecommendBuildingActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RecommendBuildingView {

    /**
     * Presenter built with this activity as its view, so its results arrive in buillistSucceed or
     * buillistFaild.
     */
    RecommendBuilding recommendBuilding;

    private ImageView ivBack;
    private TextView tvTitle;
    private PullRefreshLayout swipeRefreshLayout;
    private ListView listView;
    /**
     * Replaced on every successful load, and comfire reads selection and data from whichever
     * adapter the latest load created.
     */
    public RecommendBuildListAdapter adapter;
    private TextView tvComfire;
    /**
     * Last list handed to setData.
     */
    private List<RecommendBuildingBean> list;
    private List<Integer> posList;

    private Map<Integer, Boolean> selMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_user);
        recommendBuilding =new RecommendBuildingImpl(this);
        // The first load uses the activity as its context, while later pulls pass the application
        // context.
        recommendBuilding.buillist(this);
        initView();
        initListener();


    }



    private void initView() {
        ivBack = (ImageView) findView(R.id.iv_back);
        tvTitle = (TextView) findView(R.id.tv_title);
        tvTitle.setText("推荐楼盘");
        tvComfire = (TextView) findView(R.id.tv_comfire);

        swipeRefreshLayout = (PullRefreshLayout) findView(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_MATERIAL);
        listView = (ListView) findView(R.id.listview_general);
        listView.setDivider(null);
        list =new ArrayList<>();
        posList =new ArrayList<>();

    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tvComfire.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        // The spinner is turned off again by resetRefresh
                                                        // when a list arrives.
                                                        swipeRefreshLayout.setRefreshing(true);
                                                        recommendBuilding.buillist(getApplicationContext());
                                                    }

                                                }
        );
    }

    private void initValue(){
        loadData();
    }

    private void setData( List<RecommendBuildingBean> list) {
        // Each result gets a fresh adapter bound to the ListView instead of refreshing the old
        // one.
        adapter = new RecommendBuildListAdapter(this,list);
        this.list=list;
        listView.setAdapter(adapter);
    }

    private void resetRefresh() {
        // The null check lets this be called even if the layout was never looked up.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfire:
              comfire();
                break;
        }
    }
    private  void comfire(){

        // Before the first list arrives there is no adapter, so confirming does nothing.
        if(adapter!=null) {
            HashMap<Integer, Boolean> isSelected = adapter.getIsSelected();
            List<RecommendBuildingBean> listData = adapter.getListData();
            if(listData ==null||isSelected ==null){
                return;

            }
            List<RecommendBuildingBean> list =new ArrayList<>();
            // Keys of isSelected are list positions, and every key is taken whatever its Boolean
            // value. For example, keys {0, 3} give listData items 0 and 3, in HashMap iteration
            // order rather than on-screen order.
            for (Integer position:isSelected.keySet()) {
                list.add(listData.get(position));

            }
            if(list.size()>0) {
                //直接返回到上个页面，在上个页面进行数据处理
                Intent data = new Intent();
                // The caller receives the picks as one fastjson string under
                // "RecommendBuildingBean" and must parse it back into a list.
                data.putExtra("RecommendBuildingBean", JSON.toJSONString(list));
                setResult(RESULT_OK, data);
                finish();
            }else{
                // With nothing picked, the page stays open and only shows a toast.
                ToastUtil.showToast(this,"请选择楼盘");
            }
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void buillistSucceed(List<RecommendBuildingBean> list) {
        Log.d("jjjjjjjjjjjjj","kkkkkkkkkkkk");
        // The list is shown before the spinner stops, so a pull-to-refresh ends with the new rows
        // in place.
        setData(list);
        resetRefresh();
    }

    @Override
    public void buillistFaild() {

    }
    private void loadData(){


    }

}
