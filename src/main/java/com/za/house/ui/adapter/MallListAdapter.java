/*
 * Binds MallBean.GoodsBean.TGoodsBean goods into item_mall cards that show an image, name,
 * exchange count, points price and a collect checkbox. Toggling the checkbox only reports the
 * goods id to the OnClickDoListener set on the adapter. The adapter itself never changes the
 * goods' collect value.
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
import com.za.house.model.MallBean;
import com.za.house.ui.widget.view.SquareImageView;

/**
 * 文件描述 com.za.house.ui.adapter 积分商城列表
 */

public class MallListAdapter extends RecyclerArrayAdapter<MallBean.GoodsBean.TGoodsBean> {

    public MallListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallListHolder(parent);
    }
    /**
     * Every checkbox change calls it without a null check, so it must be set before the user can
     * toggle one.
     */
    OnClickDoListener onClickDoListener;

    public void setOnClickDoListene(OnClickDoListener onClickDoListener) {
        this.onClickDoListener = onClickDoListener;
    }

    public interface OnClickDoListener {
        /**
         * Receives the goods id whenever its checkbox changes, whether the box became checked or
         * unchecked.
         */
        void onCollect(int id);
    }
    class MallListHolder extends BaseViewHolder<MallBean.GoodsBean.TGoodsBean> {
        View view_top=$(R.id.view_top);
        SquareImageView iv_shop=(SquareImageView)$(R.id.iv_shop);
        TextView tv_name=(TextView)$(R.id.tv_name);
        TextView tv_history=(TextView)$(R.id.tv_history);
        TextView tv_price=(TextView)$(R.id.tv_price);
        CheckBox cb_collection=(CheckBox)$(R.id.cb_collection);
        public MallListHolder(ViewGroup parent) {
            super(parent, R.layout.item_mall);
        }

        @Override
        public void setData(final MallBean.GoodsBean.TGoodsBean data) {
            super.setData(data);
            // The listener is cleared before setChecked, so binding a recycled holder does not
            // fire the old listener, which still holds the previous goods.
            cb_collection.setOnCheckedChangeListener(null);
            // Only position 0 shows view_top, and the else branch hides it again on recycled
            // holders.
            if (getAdapterPosition()==0){
                view_top.setVisibility(View.VISIBLE);
            }else {
                view_top.setVisibility(View.GONE);
            }
            Glide.with(getContext()).load(data.getImg()).into(iv_shop);
            tv_history.setText("累计兑换" + data.getFrequency() + "次");
            tv_name.setText(data.getName());
            tv_price.setText(data.getIntegral() + "积分");
            // A collect value of 0 leaves the box unchecked, and any other value checks it.
            if (data.getCollect() == 0) {
                cb_collection.setChecked(false);
            }else {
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
