/*
 * Feeds advertisement images to a looping flow view. getCount reports a huge size, and each
 * position is reduced modulo the list size, so scrolling wraps around the ads. Each image is
 * tagged with its real index, which onClick uses to open a web page or a house detail screen,
 * depending on the ad's type.
 */
package com.za.house.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.za.house.R;
import com.za.house.WebActivity;
import com.za.house.model.Advertisement;
import com.za.house.ui.HouseDetailActivity;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewFlowAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity context;
    private List<? extends Advertisement> imageInfoList;
    private int currentType;

    public void setImageInfoList(List<? extends Advertisement> imageInfoList) {
        this.imageInfoList = imageInfoList;
        getImageUrl(imageInfoList);
        notifyDataSetChanged();
    }

    public ViewFlowAdapter(Activity context, List<? extends Advertisement> imageInfoList, int currentType) {
        this.context = context;
        this.imageInfoList = imageInfoList;
        getImageUrl(imageInfoList);
        this.currentType = currentType;
    }

    @Override
    public int getCount() {
        if (imageInfoList == null || imageInfoList.size() == 0) {
            return 0;
        }
        // A non-empty list reports Integer.MAX_VALUE, so the view never reaches an end; real items
        // repeat through the modulo in getItem, getItemId and getView.
        return Integer.MAX_VALUE;
    }

    /**
     * Filled by getImageUrl with each ad's picture path, in list order.
     */
    private ArrayList<String> imageUrl;

    public void getImageUrl(List<? extends Advertisement> imageInfoList) {
        // A null or empty list leaves the previous imageUrl in place rather than clearing it.
        if (imageInfoList != null && imageInfoList.size() > 0) {
            imageUrl = new ArrayList<>();
            for (int i = 0; i < imageInfoList.size(); i++) {
                imageUrl.add(imageInfoList.get(i).getPicpath());
            }

        }
    }

    @Override
    public Object getItem(int position) {
        if (imageInfoList == null) {
            return null;
        }
        // With 3 ads, position 7 maps to 7 % 3 = 1, the second ad.
        return imageInfoList.get(position % imageInfoList.size());
    }

    @Override
    public long getItemId(int position) {
        if (imageInfoList != null) {
            return position % imageInfoList.size();
        }
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // Inflated only when no recycled view is offered; the holder kept in the tag spares
            // the findViewById when a view is reused.
            view = LayoutInflater.from(context).inflate(R.layout.view_viewflow_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iv = (ImageView) view.findViewById(R.id.iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (imageInfoList != null) {
            int i = position % imageInfoList.size();
            String imageUrl = imageInfoList.get(i).getPicpath();
            // An empty picture path skips loading, so a recycled view can keep its previous image.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoaderUtils.displayWithBigIcon(context, viewHolder.iv, imageUrl);
            }
            viewHolder.iv.setOnClickListener(this);
            // Stores the reduced index, not the raw position, so onClick can index the list
            // directly.
            viewHolder.iv.setTag(i);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        if (imageInfoList != null) {
            Advertisement data = imageInfoList.get(position);
            if (data != null) {
                // Type 1 opens the ad's link in WebActivity, type 2 opens HouseDetailActivity with
                // the ad's pid, and other types do nothing.
                if (data.getType() == 1) {
                    WebActivity.startWeb(context, "行业新闻", data.getLinkUrl());
                } else if (data.getType() == 2) {
                    ActivityToUtil.ActivityToWithId(context, HouseDetailActivity.class, data.getPid());
                }
            }
        }
    }

    static class ViewHolder {
        ImageView iv;
    }

}
