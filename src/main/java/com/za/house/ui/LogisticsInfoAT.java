/*
 * Shows a vertical logistics timeline in a list. initView fills an AddHeightListView with a
 * CommonAdapter whose convert styles each row by its position only, not by the bean's contents.
 * The first row is the highlighted current step and the rest are gray. The connector lines above
 * the first row and below the last row are hidden, so the line starts and ends at the outer dots.
 */
package com.za.house.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.za.house.R;
import com.za.house.adapter.CommonAdapter;
import com.za.house.adapter.ViewHolder;
import com.za.house.base.BaseAT;
import com.za.house.model.AddressListBean;
import com.za.house.ui.widget.view.AddHeightListView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInfoAT extends BaseAT {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ahlv)
    AddHeightListView ahlv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads tvTitle and ahlv, so these bindings must be in place when it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_logistics_info);
    }

    @Override
    public void initView() {
        tvTitle.setText("物流详情");
        List<AddressListBean> list=new ArrayList<>();
        list.add(new AddressListBean());
        list.add(new AddressListBean());

        ahlv.setAdapter(new CommonAdapter<AddressListBean>(this, list, R.layout.item_logistics_info) {
            @Override
            public void convert(ViewHolder holder, AddressListBean s, int position) {
                ImageView ivCenter = (ImageView) holder.getView(R.id.iv_center);
                View view1 = holder.getView(R.id.v1);
                View view2 = holder.getView(R.id.v2);
                TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                // Position 0 gets the highlight colour and the main icon, with the line above it
                // hidden. Every other row is gray, with the line above shown.
                if (position == 0) {
                    tvTime.setTextColor(getResources().getColor(R.color.menu_text));
                    tvContent.setTextColor(getResources().getColor(R.color.menu_text));
                    view1.setVisibility(View.INVISIBLE);
                    ivCenter.setImageResource(R.drawable.icon_logistics_main);
                } else {
                    tvTime.setTextColor(getResources().getColor(R.color.section_more));
                    tvContent.setTextColor(getResources().getColor(R.color.section_more));
                    ivCenter.setImageResource(R.drawable.icon_logistics_gray);
                    view1.setVisibility(View.VISIBLE);
                }
                // With the two items built above, position 0 hides v1 and shows v2 because 2 is
                // not 1. Position 1 shows v1 and hides v2 because 2 equals 1 + 1.
                if (list.size() == position + 1) {
                    view2.setVisibility(View.INVISIBLE);
                } else {
                    view2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Both the title and the back area are bound here, but only the back area has a case, so title
     * clicks do nothing.
     */
    @OnClick({R.id.tv_title, R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
