/*
 * Shows the mall tab. BaseFM runs initView on the first inflation; it registers this fragment with
 * EventBus and asks GoodsindexImpl for goods with type 1. GoodsindexSucceed builds one MallListFM
 * page and one tab title per goods category, then posts the whole MallBean as a sticky MallBeanET
 * for the pages to read. A MallFMRefreshET event asks for the goods again with type 2.
 * GoodsindexRefresh then only replaces the sticky event and leaves the tabs as they are. Taps on
 * the header open the sign-in, history and search screens.
 */
package com.za.house.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.za.house.R;
import com.za.house.app.event.MallBeanET;
import com.za.house.app.event.MallFMRefreshET;
import com.za.house.model.MallBean;
import com.za.house.netView.GoodsindexView;
import com.za.house.presenter.presenter.Goodsindex;
import com.za.house.presenter.presenterImpl.GoodsindexImpl;
import com.za.house.ui.MallHistoryAT;
import com.za.house.ui.ProductSearchAT;
import com.za.house.ui.SignInAT;
import com.za.house.ui.adapter.ViewPagerAdapter;
import com.za.house.ui.base.BaseFM;
import com.za.house.ui.fragment.MallListFM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mall tab: one MallListFM page per goods category. The pages are filled from the sticky
 * MallBeanET posted here after each load; a MallFMRefreshET reloads the goods.
 */
public class MallFragment extends BaseFM implements GoodsindexView {

    /**
     * These views are filled by MallFragment_ViewBinding and set back to null by unbind in
     * onDestroyView.
     */
    TextView tvTitle;
    TabLayout tabLayout;
    ViewPager viewpager;
    /**
     * Returned by the bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    Goodsindex goodsindex;

    @Override
    public void initView() {
        tvTitle.setText("积分商城");
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Registered in initView, which BaseFM runs only on the first inflation, so each fragment
        // instance registers once. The matching unregister is in onDestroy, not onDestroyView.
        EventBus.getDefault().register(this);
        // The presenter reports back through this fragment's GoodsindexView methods.
        goodsindex = new GoodsindexImpl(this);
        // type 1: first load
        goodsindex.goodsindex(getContext(), 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls, super returns the view BaseFM already holds, detached from its old
        // parent. Binding here points the fields at that same view again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields only. BaseFM keeps the view itself for reuse.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void managerArguments() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fm_mall;
    }

    @Override
    public void GoodsindexSucceed(MallBean bean) {
        // Pages and titles are added in the same order, so tab i carries the name of page i.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (MallBean.GoodsBean goods : bean.getGoods()) {
            fragmentList.add(MallListFM.newInstance(goods.getId()));
            titleList.add(goods.getName());
        }
        // Keeps every page alive so that swiping does not destroy and recreate pages. For example,
        // with five categories the limit is five.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList));
        // Builds the tabs from the page titles the adapter supplies.
        tabLayout.setupWithViewPager(viewpager);
        // Sticky, so pages created later still get the goods when they register.
        EventBus.getDefault().postSticky(new MallBeanET(bean, System.currentTimeMillis()));
    }

    @Override
    public void GoodsindexRefresh(MallBean bean) {
        // Pages and tabs are not rebuilt here. Only the sticky event is replaced, so subscribed
        // pages receive the new goods.
        EventBus.getDefault().postSticky(new MallBeanET(bean, System.currentTimeMillis()));
    }

    @Override
    public void GoodsindexFaild() {
    }

    /**
     * MAIN thread mode starts the reload on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(MallFMRefreshET et) {
        // type 2: refresh
        goodsindex.goodsindex(getContext(), 2);
    }

    public void onViewClicked(View view) {
        // The ids match the three views bound in MallFragment_ViewBinding, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_sign_in:
                startActivity(new Intent(getContext(), SignInAT.class));
                break;
            case R.id.ll_history:
                startActivity(new Intent(getContext(), MallHistoryAT.class));
                break;
            case R.id.ll_search:
                startActivity(new Intent(getContext(), ProductSearchAT.class));
                break;
        }
    }
}
