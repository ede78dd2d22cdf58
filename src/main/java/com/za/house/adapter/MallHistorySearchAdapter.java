/*
 * Shows search results for mall point history on the same item_mall_history layout as the plain
 * history list. The title comes from the entry's name rather than its detail text. Otherwise the
 * image, points total and time are bound the same way.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.MallHistorySearchBean;
import com.za.house.ui.widget.view.SquareImageView;

public class MallHistorySearchAdapter extends RecyclerArrayAdapter<MallHistorySearchBean> {
    public MallHistorySearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallHistoryHolder(parent);
    }

    /**
     * Holder named like the one in the plain history adapter but bound to MallHistorySearchBean.
     * It is a separate inner class of this adapter.
     */
    class MallHistoryHolder extends BaseViewHolder<MallHistorySearchBean> {
        View view_bottom = $(R.id.view_bottom);
        SquareImageView iv = (SquareImageView) $(R.id.iv);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_time = (TextView) $(R.id.tv_time);
        TextView tv_integral = (TextView) $(R.id.tv_integral);
        public MallHistoryHolder(ViewGroup parent) {
            super(parent, R.layout.item_mall_history);
        }

        @Override
        public void setData(MallHistorySearchBean data) {
            super.setData(data);
            // The last row, at position size - 1, drops its bottom divider. With six results that
            // is position 5.
            if (getAdapterPosition() == getAllData().size() - 1) {
                view_bottom.setVisibility(View.GONE);
            }
            // Glide fetches the image URL asynchronously into the square view while the text
            // fields are set at once.
            Glide.with(getContext()).load(data.getImg_url()).into(iv);
            tv_title.setText(data.getName());
            tv_integral.setText(data.getTotal()+"积分");
            tv_time.setText(data.getAdd_time());
        }
    }
}
