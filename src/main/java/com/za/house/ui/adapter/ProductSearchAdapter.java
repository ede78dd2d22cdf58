/*
 * Shows product search results as item_mall rows, each bound from one ProductSearchBean by
 * MallListHolder. The holder fills in the image, name, exchange count and point price, and mirrors
 * the bean's collect flag in a checkbox. A user toggle passes the product id to the
 * OnClickDoListener, so setOnClickDoListene must be called before any row can be toggled.
 */
package com.za.house.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.ProductSearchBean;
import com.za.house.ui.widget.view.SquareImageView;

public class ProductSearchAdapter extends RecyclerArrayAdapter<ProductSearchBean> {

    public ProductSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so all rows share one layout.
        return new MallListHolder(parent);
    }

    /**
     * Must be set before a user toggles a checkbox, because the checkbox callback calls it
     * directly.
     */
    OnClickDoListener onClickDoListener;

    public void setOnClickDoListene(OnClickDoListener onClickDoListener) {
        this.onClickDoListener = onClickDoListener;
    }

    public interface OnClickDoListener {
        /**
         * Receives only the product id and not the new checked state, so the receiver decides what
         * a toggle means.
         */
        void onCollect(int product_id);
    }

    class MallListHolder extends BaseViewHolder<ProductSearchBean> {
        View view_top;
        SquareImageView iv_shop;
        TextView tv_name, tv_history, tv_price;
        CheckBox cb_collection;

        public MallListHolder(ViewGroup parent) {
            super(parent, R.layout.item_mall);
            view_top = $(R.id.view_top);
            iv_shop = $(R.id.iv_shop);
            tv_name = $(R.id.tv_name);
            tv_history = $(R.id.tv_history);
            tv_price = $(R.id.tv_price);
            cb_collection = $(R.id.cb_collection);
        }

        @Override
        public void setData(final ProductSearchBean data) {
            super.setData(data);
            // setChecked below runs on every recycled row, so the old listener is detached first
            // to keep it from reporting a toggle the user never made.
            cb_collection.setOnCheckedChangeListener(null);
            // Only adapter position 0 shows the top spacer view.
            if (getAdapterPosition() == 0) {
                view_top.setVisibility(View.VISIBLE);
            } else {
                view_top.setVisibility(View.GONE);
            }

            Glide.with(getContext())
                    .load(data.getImg())
                    .into(iv_shop);
            tv_history.setText("累计兑换" + data.getFrequency() + "次");
            tv_name.setText(data.getName());
            tv_price.setText(data.getIntegral() + "积分");
            // A collect value of 0 leaves the box unchecked; any other value, such as 1, checks
            // it.
            if (data.getCollect() == 0) {
                cb_collection.setChecked(false);
            } else {
                cb_collection.setChecked(true);
            }
            cb_collection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onClickDoListener.onCollect(data.getId());
                }
            });
        }
    }
}
