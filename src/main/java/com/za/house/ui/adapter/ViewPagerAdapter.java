/*
 * Pages a list of fragments with matching titles in a ViewPager, and makes notifyDataSetChanged
 * rebuild existing pages rather than keep them.
 */
package com.za.house.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null || fragmentList.size() == 0) {
            return null;
        } else {
            return fragmentList.get(position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {//可重写PageTitle显示
        // Expects titleList to hold an entry for every fragment position.
        return titleList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        // Records how many pages exist, so the following getItemPosition calls can mark each of
        // them as changed.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            // For the first mChildCount calls after a notify, POSITION_NONE makes the ViewPager
            // drop and recreate that page. With 3 pages, three calls return it, and then default
            // behaviour resumes.
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }
}
