/*
 * Lists sale projects with single selection. The adapter keeps the chosen bean in checkBean, and
 * each row shows a tick when its id matches. Tapping a row stores its bean and redraws every row.
 * getCheckBean lets the screen read the choice and returns null until a row has been tapped.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.SaleProjectListBean;

public class ProjectSaleAdapter extends RecyclerArrayAdapter<SaleProjectListBean> {
    public ProjectSaleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectSaleHolder(parent);
    }

    SaleProjectListBean checkBean;
    public SaleProjectListBean getCheckBean() {
        return checkBean;
    }

    class ProjectSaleHolder extends BaseViewHolder<SaleProjectListBean> {
        TextView tv_name = (TextView) $(R.id.tv_name);
        ImageView iv_checked = (ImageView) $(R.id.iv_checked);
        RelativeLayout rl_main = (RelativeLayout) $(R.id.rl_main);
        public ProjectSaleHolder(ViewGroup parent) {
            super(parent, R.layout.item_project_sale);
        }
        @Override
        public void setData(final SaleProjectListBean data) {
            super.setData(data);
            tv_name.setText(data.getName());
            // Rows are matched by id, so a fresh bean with the same id as the chosen one still
            // shows ticked after the list is reloaded.
            if (checkBean != null && checkBean.getId() == data.getId()) {
                iv_checked.setImageResource(R.drawable.icon_sel_cloose);
            } else {
                iv_checked.setImageResource(R.drawable.customer_details_progresspoint2);
            }

            rl_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All rows are redrawn because the previous choice sits in another row and has
                    // to lose its tick.
                    checkBean = data;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
