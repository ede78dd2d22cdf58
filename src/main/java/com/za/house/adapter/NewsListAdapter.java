/*
 * Lists news items with a picture, title, description and date, binding one NewsMainListBean per
 * row on the item_news_list layout.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.NewsMainListBean;

public class NewsListAdapter extends RecyclerArrayAdapter<NewsMainListBean> {
    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsListHolder(parent);
    }

    class NewsListHolder extends BaseViewHolder<NewsMainListBean> {
        ImageView iv = (ImageView) $(R.id.iv);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_content = (TextView) $(R.id.tv_content);
        TextView tv_time = (TextView) $(R.id.tv_time);

        public NewsListHolder(ViewGroup parent) {
            super(parent, R.layout.item_news_list);
        }

        @Override
        public void setData(NewsMainListBean data) {
            super.setData(data);
            // Glide fetches the picture path in the background and fills the image view once
            // loaded, while the three text fields are set at once.
            Glide.with(getContext()).load(data.getPic_path()).into(iv);
            tv_title.setText(data.getTitle());
            tv_content.setText(data.getDescription());
            tv_time.setText(data.getAdd_date());
        }
    }
}
