/*
 * Adapter for ProductSearchBean items in an EasyRecyclerView list, each bound to item_mall. Beyond
 * the base binding, it only shows view_top on the first item.
 */
package com.za.house.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.ProductSearchBean;

/**
 * 文件描述 com.za.house.ui.adapter 积分商城
 */

public class MallAdapter extends RecyclerArrayAdapter<ProductSearchBean> {
    public MallAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallHolder(parent);
    }

    class MallHolder extends BaseViewHolder<ProductSearchBean> {
        /**
         * The initializer runs after the super constructor has inflated item_mall, so $ finds the
         * view in it.
         */
        View view_top=$(R.id.view_top);
        public MallHolder(ViewGroup parent) {
            super(parent, R.layout.item_mall);
        }

        @Override
        public void setData(ProductSearchBean data) {
            super.setData(data);
            // For every other position the view is hidden, which also resets a recycled holder.
            if (getAdapterPosition()==0){
                view_top.setVisibility(View.VISIBLE);
            }else {
                view_top.setVisibility(View.GONE);
            }
        }
    }
}
