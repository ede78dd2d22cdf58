/*
 * Shows one photo, given by URL, as a zoomable image placed in the header of a recycler list.
 * newInstance stores the URL in the arguments. initView reads the URL back, inflates fm_show_photo
 * as the header view, and loads the image into that header's ZoomImageView with Glide. The list's
 * item data is an empty list, so the header is the only visible content. initView uses
 * recyclerview, so it depends on the ButterKnife binding made in onCreateView; onDestroyView
 * releases that binding.
 */
package com.za.house.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.ui.base.BaseFM;
import com.za.house.ui.widget.view.ZoomImageView;

import java.util.ArrayList;

public class HousePhotoFM extends BaseFM {

    /**
     * Filled by HousePhotoFM_ViewBinding from R.id.recyclerview and set to null again on unbind.
     */
    EasyRecyclerView recyclerview;
    Unbinder unbinder;
    String url;
    HousePhotoAdapter adapter;
    /**
     * Not bound by ButterKnife here; it is looked up inside the header view inflated in initView.
     */
    ZoomImageView iv;
    /**
     * The "url" key must match the key read in initView.
     */
    public static HousePhotoFM newInstance(String ur) {

        Bundle args=new Bundle();
args.putString("url",ur);
        HousePhotoFM fragment=new HousePhotoFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        url=getArguments().getString("url");
        adapter=new HousePhotoAdapter(getBaseActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // Inflated without a parent, and the header's onCreateView hands back this same instance
        // each time.
        View view = getLayoutInflater().inflate(R.layout.fm_show_photo,null);
        iv = (ZoomImageView)view.findViewById( R.id.iv);
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        recyclerview.setAdapter(adapter);
        // Glide.with on the activity ties the image request to the activity's lifecycle.
        Glide.with(getBaseActivity()).load(url).into(iv);
        Log.d("hhhhhhhhhhhhhhhhhh",url);
        // Adding an empty list creates no item rows, so no HousePhotoHolder is ever bound.
        adapter.addAll(new ArrayList());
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
        // Clears recyclerview; a second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fm_house_photo;
    }
    /**
     * Adapter of String items whose holder only inflates item_detail_apartment and binds no data.
     */
    public class HousePhotoAdapter extends RecyclerArrayAdapter<String> {

        public HousePhotoAdapter(Context context) {
            super(context); }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new HousePhotoHolder(parent);
        }
    }
    public class HousePhotoHolder extends BaseViewHolder<String> {


        public HousePhotoHolder(ViewGroup parent) {
            super(parent, R.layout.item_detail_apartment);
        }

    }
}
