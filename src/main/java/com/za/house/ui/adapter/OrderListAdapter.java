/*
 * Binds OrderListBean orders into item_my_order cards showing the order number, time, goods image
 * and name, points, quantity, shipping company, tracking number and shipping status. Each text
 * view is set or hidden on every bind, so a recycled holder shows only the new order's data.
 */
package com.za.house.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.OrderListBean;
import com.za.house.ui.widget.view.SquareImageView;

public class OrderListAdapter extends RecyclerArrayAdapter<OrderListBean> {
    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderListHolder(parent);
    }

    class OrderListHolder extends BaseViewHolder<OrderListBean> {
        View view_top;
        /**
         * Each view is looked up once per holder, after the super constructor has inflated
         * item_my_order.
         */
        TextView tv_order_sn = (TextView) $(R.id.tv_order_sn);
        TextView tv_add_time = (TextView) $(R.id.tv_add_time);
        SquareImageView iv_img_url = (SquareImageView) $(R.id.iv_img_url);
        TextView tv_goods_name = (TextView) $(R.id.tv_goods_name);
        TextView tv_integral = (TextView) $(R.id.tv_integral);
        TextView tv_num = (TextView) $(R.id.tv_num);
        TextView tv_shipping_name = (TextView) $(R.id.tv_shipping_name);
        TextView tv_shipping_id = (TextView) $(R.id.tv_shipping_id);
        TextView tv_shipping_status = (TextView) $(R.id.tv_shipping_status);

        public OrderListHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_order);
        }

        @Override
        public void setData(OrderListBean data) {
            super.setData(data);
            tv_order_sn.setText(data.getOrder_sn());
            tv_add_time.setText(data.getAdd_time());
            Glide.with(getContext()).load(data.getImg_url()).into(iv_img_url);
            tv_goods_name.setText(data.getGoods_name());
            // Points and quantity are built by string concatenation: integral 500 and numbers 2
            // show as "500积分" and "X2".
            tv_integral.setText(data.getIntegral() + "积分");
            tv_num.setText("X" + data.getNumbers());
            tv_shipping_name.setText(data.getShipping_name());
            // The tracking number view is made visible and filled only when shipping_id is
            // non-null and non-empty; otherwise it is hidden.
            tv_shipping_id.setVisibility(View.GONE);
            // The view was hidden just above, so a holder reused from an order with a tracking
            // number does not keep showing it for an order without one. An empty string is treated
            // the same as null.
            if (data.getShipping_id() != null && !data.getShipping_id().equals("")) {
                tv_shipping_id.setVisibility(View.VISIBLE);
                tv_shipping_id.setText("运单号：" + data.getShipping_id());
            }
            tv_shipping_status.setText(data.getShipping_status());
        }
    }

}
