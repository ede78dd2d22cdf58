/*
 * Lets the banner widget load each item through Glide, using the item's toString as the source for
 * its ImageView.
 */
package com.za.house.ui.widget.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object url, ImageView imageView) {

        // 预览图Url路径
        Glide.with(context).load(url.toString()).into(imageView);

    }
}
