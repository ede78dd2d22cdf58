/*
 * Shows a single image, given by URL, in a ZoomImageView. newInstance puts the URL into the
 * arguments. initView reads it back and loads it with Glide into iv. iv is bound by ButterKnife in
 * onCreateView and released in onDestroyView, so initView depends on that binding.
 */
package com.za.house.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.za.house.R;
import com.za.house.ui.base.BaseFM;
import com.za.house.ui.widget.view.ZoomImageView;

public class HousePhotoShowFM extends BaseFM {


    Unbinder unbinder;
    String url;
    
    /**
     * Bound from R.id.iv in fm_show_photo by HousePhotoShowFM_ViewBinding.
     */
    ZoomImageView iv;

    public static HousePhotoShowFM newInstance(String ur) {

        Bundle args=new Bundle();
        args.putString("url",ur);
        HousePhotoShowFM fragment=new HousePhotoShowFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        url=getArguments().getString("url");
        // Glide.with on the activity ties the load to the activity's lifecycle.
        Glide.with(getBaseActivity()).load(url).into(iv);
    }

    @Override
    protected void managerArguments() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets iv to null; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fm_show_photo;
    }

}
