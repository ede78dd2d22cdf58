/*
 * No presenter is needed, so initPresenter stays empty, and initView hands the url straight to
 * Glide, which loads it asynchronously into the zoom view.
 */
package com.za.house.ui;

import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.za.house.R;
import com.za.house.base.BaseAT;
import com.za.house.ui.widget.view.ZoomImageView;

/**
 * One zoomable photo from the "url" extra; the close area finishes.
 */
public class ShowPhotoAT extends BaseAT {

    @BindView(R.id.iv)
    ZoomImageView iv;
    @BindView(R.id.ll_close)
    LinearLayout llClose;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_show_photo);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // A missing url extra passes null, which Glide treats as a failed load.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(iv);
    }

    @OnClick(R.id.ll_close)
    public void onViewClicked() {
        finish();
    }
}
