/*
 * Shows a tabbed pager of order lists, one OrderListFM per tag, with titles from a fixed list
 * whose order must match the fragments. The pager opens at the page index given by the intent's
 * currentItem extra.
 */
package com.za.house.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.base.BaseAT;
import com.za.house.ui.adapter.ViewPagerAdapter;
import com.za.house.ui.fragment.OrderListFM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My orders: four OrderListFM pages (tags 1-4, as the Mine tab's order shortcuts), opened at the
 * "currentItem" extra.
 */
public class MyOrderAT extends BaseAT {

    TextView tvTitle;
    TabLayout tabLayout;
    ViewPager viewpager;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_my_order);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        tvTitle.setText("我的订单");
        List<Fragment> fragmentList = new ArrayList<>();
        // Tags 1 to 4 land on pages 0 to 3, so currentItem 2 opens the fragment with tag 3.
        for (int tag = 1; tag <= 4; tag++) {
            fragmentList.add(OrderListFM.newInstance(tag));
        }
        List<String> titleList = Arrays.asList("全部订单", "待发货", "待收货", "已完成");
        // A limit equal to the page count keeps every page alive when switching tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setupWithViewPager(viewpager);
        // Called after setAdapter, which it needs. A missing extra gives page 0, and ViewPager
        // clamps out-of-range values to the page range.
        viewpager.setCurrentItem(getIntent().getIntExtra("currentItem", 0));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
