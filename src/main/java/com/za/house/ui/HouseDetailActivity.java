/*
 * House detail page. It reads the id from the INTENT_ID extra, builds a HouseDetailManager over
 * the ll_main container and asks it to load the data. onStart, onStop and onDestroy pass start,
 * stop and destroy on to the manager's ViewFlowManager.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.za.house.R;
import com.za.house.manager.HouseDetailManager;
import com.za.house.manager.ViewFlowManager;
import com.za.house.ui.base.BaseActivity;

public class HouseDetailActivity extends BaseActivity implements View.OnClickListener {
    private int pid;
    private HouseDetailManager houseDetailManager;
    private LinearLayout ll_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        // The default 0 stands for a missing id; onCreate then skips the load and no detail data
        // is requested.
        this.pid = getIntent().getIntExtra("INTENT_ID", 0);
        initView();
        if (pid != 0)
            houseDetailManager.getDetailData(pid);
    }

    private void initView() {
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        findViewAndClick(R.id.iv_back, this);
        houseDetailManager = new HouseDetailManager(this, ll_main);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // getViewFlowManager may return null, so each lifecycle hook checks it before the call.
        ViewFlowManager viewFlowManager = houseDetailManager.getViewFlowManager();
        if (viewFlowManager != null)
            viewFlowManager.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewFlowManager viewFlowManager = houseDetailManager.getViewFlowManager();
        if (viewFlowManager != null)
            viewFlowManager.destory();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ViewFlowManager viewFlowManager = houseDetailManager.getViewFlowManager();
        if (viewFlowManager != null)
            viewFlowManager.start();
    }
}
