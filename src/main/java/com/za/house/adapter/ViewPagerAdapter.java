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
    // Pages added after a clear get ids past those of the cleared ones.
    private long firstId = 0;

    public ViewPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    // 添加Fragment
    public void addFragment(Fragment frag) {
        list.add(frag);
    }

    // 清除所有Fragment
    public void clear() {
        // The FragmentManager finds a page's fragment by its item id, so the new pages take ids
        // it has not seen and their fragments are made afresh.
        firstId += list.size();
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
    public long getItemId(int position) {
        return firstId + position;
    }

    // A page whose fragment was cleared away is dropped from the pager on notifyDataSetChanged.
    @Override
    public int getItemPosition(Object object) {
        return list.contains(object) ? list.indexOf(object) : POSITION_NONE;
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
