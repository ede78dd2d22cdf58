/*
 * Lists circle members with an avatar, name, role and add date in RecyclerArrayAdapter rows on the
 * item_my_circle layout. Each holder looks up its views once and fills them on every bind.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.MyCircleBean;
import com.za.house.ui.widget.glide.GlideCircleTransform;

public class MyCircleAdapter extends RecyclerArrayAdapter<MyCircleBean> {
    public MyCircleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCircleHolder(parent);
    }

    class MyCircleHolder extends BaseViewHolder<MyCircleBean> {
        ImageView iv_head = (ImageView) $(R.id.iv_head);
        TextView tv_name = (TextView) $(R.id.tv_name);
        TextView tv_role = (TextView) $(R.id.tv_role);
        TextView tv_date = (TextView) $(R.id.tv_date);
        public MyCircleHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_circle);
        }

        @Override
        public void setData(MyCircleBean data) {
            super.setData(data);
            // The avatar is centre-cropped first and then cut to a circle by GlideCircleTransform,
            // so a non-square image is squared before rounding. DiskCacheStrategy.ALL keeps both
            // the source and the transformed image on disk, and crossFade fades the image in once
            // it loads.
            Glide.with(getContext()).load(data.getHead_logo())
                    .transform(new CenterCrop(getContext()), new GlideCircleTransform(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iv_head);
            tv_name.setText(data.getName());
            tv_role.setText(data.getRole_name());
            tv_date.setText(data.getAdd_time());
        }
    }
}
