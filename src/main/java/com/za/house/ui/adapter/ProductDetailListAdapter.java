/*
 * Binds ProductDetailBean.GoodsRelatedBean related goods into the same item_mall card as the mall
 * list: image from img_url, exchange count, name, points price and a collect checkbox. A checkbox
 * change only hands the goods id to the OnClickDoListener set through setOnClickDoListener. The
 * checked state is taken from the bean's collect value on each bind.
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
import com.za.house.model.ProductDetailBean;
import com.za.house.ui.widget.view.SquareImageView;

/**
 * 文件描述 com.za.house.ui.adapter 积分商品详情猜你喜欢
 */

public class ProductDetailListAdapter extends RecyclerArrayAdapter<ProductDetailBean.GoodsRelatedBean> {

    public ProductDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallListHolder(parent);
    }
    /**
     * It must be set before any checkbox can be toggled, because every change calls it without a
     * null check.
     */
    OnClickDoListener onClickDoListener;

    public void setOnClickDoListener(OnClickDoListener onClickDoListener) {
        this.onClickDoListener = onClickDoListener;
    }

    public interface OnClickDoListener {
        void onCollect(int id);
    }
    class MallListHolder extends BaseViewHolder<ProductDetailBean.GoodsRelatedBean> {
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
        public void setData(final ProductDetailBean.GoodsRelatedBean data) {
            super.setData(data);
            // view_top appears only above the item at adapter position 0, and the else branch
            // hides it again for recycled holders.
            if (getAdapterPosition()==0){
                view_top.setVisibility(View.VISIBLE);
            }else {
                view_top.setVisibility(View.GONE);
            }
            Glide.with(getContext()).load(data.getImg_url()).into(iv_shop);
            tv_history.setText("累计兑换" + data.getFrequency() + "次");
            tv_name.setText(data.getName());
            tv_price.setText(data.getIntegral() + "积分");
            // The old listener is removed first, so setChecked doesn't collect the previous goods.
            cb_collection.setOnCheckedChangeListener(null);
            // collect 0 unchecks the box and any other value checks it. The listener is off at
            // this point, so setChecked reports no change.
            if (data.getCollect() == 0) {
                cb_collection.setChecked(false);
            }else {
                cb_collection.setChecked(true);
            }
            cb_collection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // It is called for both checking and unchecking, with the id captured at bind
                    // time; isChecked is not passed on.
                    onClickDoListener.onCollect(data.getId());
                }
            });
        }
    }
}
