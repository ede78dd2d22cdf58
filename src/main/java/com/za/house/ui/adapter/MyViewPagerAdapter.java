/*
 * Pages through a list of image paths, one page per entry. Each page is an img_browse layout whose
 * PhotoView gets its image through Glide.
 */
package com.za.house.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.za.house.R;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter{
    Context mContext;
    List<String> imgs;
    public MyViewPagerAdapter( Context context,  List<String> imgs) {
        this.mContext = context;
        this.imgs = imgs;
    }
    @Override
    public int getCount() {
        return imgs.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works here because instantiateItem returns the page layout itself as
        // the page key.
        return view == object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without a parent and added to the container by hand. The same
        // layout is returned, so destroyItem later gets it back to remove.
        String imagePath = imgs.get(position);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.img_browse, null);
        PhotoView imageView = (PhotoView) linearLayout.findViewById(R.id.img_plan);
        imageView.setTag(imagePath);
        Glide.with(mContext).load(imagePath).into(imageView);
        ((ViewPager) container).addView(linearLayout);
        return linearLayout;
    }


}
