/*
 * Two-page tabbed screen that shows CollectHouseFragment and CollectProductFragment in a
 * ViewPager, with tab labels from the collect_tab_titles string array. onCreate sets the layout,
 * binds views, then runs initView for the title and initData for the status bar, pager and tabs.
 * The static TAB_ON_OPEN chooses the starting page when initData runs. CollectPagerAdapter gives
 * the fragment and the title for the same index, so the array and the fragment list must line up.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.za.house.R;
import com.za.house.manager.TabLayoutManager;
import com.za.house.ui.base.BaseFragment;
import com.za.house.ui.base.BaseFragmentActivity;
import com.za.house.ui.fragment.CollectHouseFragment;
import com.za.house.ui.fragment.CollectProductFragment;

import java.util.ArrayList;

public class MyCollectAT extends BaseFragmentActivity {

    TextView tvTitle;

    TabLayout tab_layout;
    ViewPager mViewPager;
    private CollectPagerAdapter mAdapter;
    private TabLayoutManager tabLayoutManager;

    /**
     * Read only when initData runs, so it must be set before this activity is created to choose
     * the opening tab: 0 is the first page, 1 the second. Being static, the value persists for
     * later openings.
     */
    public static int TAB_ON_OPEN = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Binding has to come before initView and initData, which use tvTitle, tab_layout and
        // mViewPager.
        ButterKnife.bind(this);
        tabLayoutManager = new TabLayoutManager();
        initView();
        initData();

    }
    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    public void onStop(){
        super.onStop();
    }

    private void initView(){
        tvTitle.setText("我的收藏");
    }

    private void initData() {
        //侵入式状态栏
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.color_white).keyboardEnable(true)
                .statusBarDarkFont(true).init();
        String[] tab_titles = getResources().getStringArray(R.array.collect_tab_titles);
        ArrayList<BaseFragment> tab_fragments = new ArrayList<>();
        tab_fragments.add((CollectHouseFragment.newInstance()));
        tab_fragments.add((CollectProductFragment.newInstance()));
        mAdapter = new CollectPagerAdapter(getSupportFragmentManager(),tab_titles,tab_fragments);
        mViewPager.setAdapter(mAdapter);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        mViewPager.setOffscreenPageLimit(2);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tab_layout.setupWithViewPager(mViewPager);
        // ViewPager clamps out-of-range positions; for example, 5 lands on the last page and -1 on
        // the first.
        setCurrentItem(TAB_ON_OPEN);
        if (tabLayoutManager == null) {
            tabLayoutManager = new TabLayoutManager();
        }
        tabLayoutManager.setIndicatorWidth(tab_layout);

    }
    public void setCurrentItem(int position){
        mViewPager.setCurrentItem(position);
    }
    private class CollectPagerAdapter extends FragmentPagerAdapter {

        private String[]            titles;
        private ArrayList<BaseFragment> fragments;

        public CollectPagerAdapter(FragmentManager fm, String[] titles, ArrayList<BaseFragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt instance. FragmentPagerAdapter asks for it only when no
            // fragment for that position is already attached.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles needs at least as many entries as fragments, or this index throws
            // ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                this.finish();
                break;
        }
    }
}
