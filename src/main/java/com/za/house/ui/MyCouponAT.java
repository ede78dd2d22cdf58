/*
 * Shows the user's coupons as two pages in a ViewPager, with a RadioGroup and two indicator views
 * kept in step with the current page. Loading and claiming go through the MyCoupon presenter,
 * which reports back through the MyCouponView callbacks. A loaded list is posted as a sticky
 * MyCouponSuccessET event. Claims and reloads arrive as GetCouponET and MyCouponOnRefreshET
 * events, handled on the main thread.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.za.house.R;
import com.za.house.app.event.GetCouponET;
import com.za.house.app.event.MyCouponOnRefreshET;
import com.za.house.app.event.MyCouponSuccessET;
import com.za.house.model.MyCouponBean;
import com.za.house.netView.MyCouponView;
import com.za.house.presenter.presenter.MyCoupon;
import com.za.house.presenter.presenterImpl.MyCouponImpl;
import com.za.house.ui.adapter.ViewPagerAdapter;
import com.za.house.ui.base.BaseActivity;
import com.za.house.ui.fragment.MyCouponFM;
import com.za.house.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponAT extends BaseActivity implements MyCouponView {

    TextView tvTitle;
    RadioButton rb1;
    RadioButton rb2;
    RadioGroup rg;
    ViewPager viewpager;
    View view1;
    View view2;
    List<Fragment> fragmentList = new ArrayList<>();
    FragmentManager mFragmentManager;

    MyCoupon myCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_coupon);
        ButterKnife.bind(this);
        // Registered here and released only in onDestroy, so events still arrive while the
        // activity is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        tvTitle.setText("我的福利");


        initView();
        initData();
    }

    private void initView() {
        // onStart runs on every return to the foreground. A filled fragment list means the
        // listeners and adapter are already set up, so they are not added twice.
        if (!fragmentList.isEmpty()) return;
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb1, such as rb2, selects page 1 and shows indicator view2.
                if (checkedId == R.id.rb1) {
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    viewpager.setCurrentItem(0);
                } else {
                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);
                    viewpager.setCurrentItem(1);
                }
            }
        });

        fragmentList.add(MyCouponFM.newInstance(0));
        fragmentList.add(MyCouponFM.newInstance(1));

        mFragmentManager = getSupportFragmentManager();
        // With only two pages, a limit of 2 keeps both fragments alive, so neither is rebuilt when
        // swiping.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new ViewPagerAdapter(mFragmentManager, fragmentList, null));
        viewpager.setCurrentItem(0);


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Checking a button fires the group listener above, which calls
                        // setCurrentItem on the page already shown. ViewPager ignores that call,
                        // so the two listeners don't loop.
                        rb1.setChecked(true);
                        break;

                    case 1:
                        rb2.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initData() {

        // A new presenter is made and the list reloaded on every onStart.
        myCoupon = new MyCouponImpl(this);

        myCoupon.coupon(this);


    }


    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_left) {
            finish();
        }
    }

    @Override
    public void couponSucceed(MyCouponBean bean) {
        Log.d("6666", "66666666");
        // Sticky, so a subscriber that registers after this post still receives the most recent
        // list.
        EventBus.getDefault().postSticky(new MyCouponSuccessET(bean));
    }

    @Override
    public void couponFaild() {
    }

    @Override
    public void getCouponSucceed() {
        ToastUtil.showShort("领取成功！");

        // Reloads the list so the claimed coupon's new state is shown.
        myCoupon.coupon(this);
    }

    @Override
    public void getCouponFaild() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping the sticky event stops subscribers of a later instance from getting this
        // instance's old list.
        EventBus.getDefault().removeStickyEvent(MyCouponSuccessET.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(GetCouponET event) {

        // The event's id is turned into text for the claim request; success comes back through
        // getCouponSucceed.
        myCoupon.getCoupon(this, event.getId().toString());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(MyCouponOnRefreshET event) {

        myCoupon.coupon(this);
    }


}
