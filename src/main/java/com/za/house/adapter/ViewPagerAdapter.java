package com.za.house.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and titles are kept apart. titles must hold at least getCount() entries before the pager
 * asks for a title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list = new ArrayList<>();
    private String[] titles;

    public ViewPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    // 添加Fragment
    public void addFragment(Fragment frag) {
        list.add(frag);
    }

    // 清除所有Fragment
    public void clear() {
        // Clears only this list. getItemId defaults to the position, so the FragmentManager may
        // keep handing back fragments it already made for a position.
        list.clear();
    }

    public void setTitle(String[] title) {
        this.titles = title;
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
