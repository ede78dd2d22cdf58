/*
 * Shows the user's commission on three pages (pending, paid and invalid), each a CommisionFragment
 * in a ViewPager, with the per-bucket and overall totals in header text views. One request loads
 * everything, and setData writes each bucket's total and hands its list to the matching fragment.
 * Header tabs and swipes stay in step: a tab tap sets the pager item, and onPageSelected moves the
 * underline marker. ImmersionBar is set up in onCreate and released in onDestroy along with the
 * request.
 */
package com.za.house.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.za.house.R;
import com.za.house.WebActivity;
import com.za.house.adapter.ViewPagerAdapter;
import com.za.house.fragment.CommisionFragment;
import com.za.house.model.CommissionResult;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.CommisionConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.base.BaseFragmentActivity;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的佣金
 */
public class CommisionActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView ivBack;
    private ViewPagerAdapter adapter;
    private ViewPager viewPager;
    private TextView tvYjsm;
    private LinearLayout llDf, llyf, llwx;
    private View wfReti, yfReti, wxReti;
    private TextView wfCommision, wxCommision, yfCommision, allCommision;
    private ImmersionBar mImmersionBar;
    private CommisionFragment wfCommisionFragment, yfCommisionFragment, wxCommisionFragment;
    /** The commission request, disposed at destroy so no answer reaches a closed screen. */
    private Disposable commissionRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commision);
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
        initView();
        initListener();
        initValue();
    }


    private void initView() {
        ivBack = (ImageView) findView(R.id.iv_back);
        tvYjsm = (TextView) findView(R.id.btn_yjsm);
        viewPager = (ViewPager) findView(R.id.viewpager);
        llDf = (LinearLayout) findView(R.id.ll_dfyj);
        llyf = (LinearLayout) findView(R.id.ll_yfyj);
        llwx = (LinearLayout) findView(R.id.ll_wx);
        wfReti = findView(R.id.wf_reti);
        yfReti = findView(R.id.yf_reti);
        wxReti = findView(R.id.wx_reti);
        wfCommision = (TextView) findView(R.id.tv_wf_commision);
        yfCommision = (TextView) findView(R.id.tv_yf_commision);
        wxCommision = (TextView) findView(R.id.tv_wx_commision);
        allCommision = (TextView) findView(R.id.tv_all_commision);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        yfCommisionFragment = CommisionFragment.newInstance("已发佣");
        wfCommisionFragment = CommisionFragment.newInstance("待发佣");
        wxCommisionFragment = CommisionFragment.newInstance("无效");
        // Page order comes from the addFragment calls, not from creation order: 0 is pending, 1 is
        // paid, 2 is invalid. onPageChanged and onClick both rely on these indices.
        adapter.addFragment(wfCommisionFragment);
        adapter.addFragment(yfCommisionFragment);
        adapter.addFragment(wxCommisionFragment);
        // A limit of 3 with three pages keeps every fragment retained instead of recreated as the
        // user swipes between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tvYjsm.setOnClickListener(this);
        llyf.setOnClickListener(this);
        llDf.setOnClickListener(this);
        llwx.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });


    }

    /**
     * Hides all three markers, then shows the one for the selected page, so exactly one is visible
     * for indices 0 to 2 and none for any other index. It runs only on page selection, so the
     * marker shown on first open comes from the layout.
     */
    private void onPageChanged(int index) {
        wfReti.setVisibility(View.INVISIBLE);
        yfReti.setVisibility(View.INVISIBLE);
        wxReti.setVisibility(View.INVISIBLE);
        switch (index) {

            case 0:
                wfReti.setVisibility(View.VISIBLE);
                break;
            case 1:
                yfReti.setVisibility(View.VISIBLE);
                break;
            case 2:
                wxReti.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Loads on the io scheduler and delivers on the main thread. A successful result with data
     * fills the screen; a null or failed result shows NetUtil's error message. resetRefresh runs
     * on the success, failure and error paths.
     */
    private void initValue() {
        commissionRequest = RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> e) throws Exception {
                RxjavaUtil.requestNormalAndComplete(e, CommisionConnector.getCommision(CommisionActivity.this));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            CommissionResult commissionResult = (CommissionResult) result.getResultData();
                            if (commissionResult != null) {
                                setData(commissionResult);
                            }

                        } else {
                            NetUtil.showResponseErrorMessage(CommisionActivity.this, result);
                        }
                        resetRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        resetRefresh();
                    }
                });
    }

    /**
     * Each bucket's total goes to its header text and its list to the fragment at the matching
     * page. wf is pending (page 0), yf is paid (page 1), wx is invalid (page 2).
     */
    private void setData(CommissionResult commissionresult) {
        wxCommision.setText(commissionresult.getWx_commission().getTotal());
        yfCommision.setText(commissionresult.getYf_commission().getTotal());
        wfCommision.setText(commissionresult.getWf_commission().getTotal());
        allCommision.setText(commissionresult.getTotal_commission());
        wfCommisionFragment.setData(commissionresult.getWf_commission().getList());
        yfCommisionFragment.setData(commissionresult.getYf_commission().getList());
        wxCommisionFragment.setData(commissionresult.getWx_commission().getList());
    }


    /**
     * Tabs map to the same indices as addFragment: paid goes to 1, pending to 0, invalid to 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_yjsm:
                showCommisionRule();
                break;
            case R.id.ll_yfyj:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_dfyj:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_wx:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    private void resetRefresh() {
    }

    private void showCommisionRule() {
        // Opens the help article in WebActivity with the title 佣金规则, building the full URL from
        // the path with NetUtil.
        WebActivity.startWeb(this, "佣金规则", NetUtil.getRequestHttpsUrl("/chat/article/help?id=25"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commissionRequest.dispose();

        // Releases the immersive status-bar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }


}
