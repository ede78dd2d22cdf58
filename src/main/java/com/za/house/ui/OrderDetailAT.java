/*
 * Loads one order by the id extra through the OrderDetail presenter and shows its shipping state,
 * receiver, goods and shipping details when orderdetailSucceed is called. View fields come from
 * OrderDetailAT_ViewBinding, which sends both the back area and the logistics button to
 * onViewClicked.
 */
package com.za.house.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.za.house.R;
import com.za.house.base.BaseAT;
import com.za.house.model.OrderCouponBean;
import com.za.house.model.OrderDetailBean;
import com.za.house.netView.OrderDetailView;
import com.za.house.presenter.presenter.OrderDetail;
import com.za.house.presenter.presenterImpl.OrderDetailImpl;

/**
 * Detail of a shipped-goods order (the "id" extra): state, address, goods, note and shipping;
 * the logistics button opens LogisticsInfoAT.
 */
public class OrderDetailAT extends BaseAT implements OrderDetailView {

    TextView tvTitle;
    TextView tvShippingStatus;
    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;
    ImageView ivImg;
    TextView tvGoodsName;
    TextView tvIntegral;
    TextView tvNum;
    TextView tvMessage;
    TextView tvOrderSn;
    TextView tvAddTime;
    TextView tvShippingName;
    TextView tvShippingId;

    OrderDetail orderDetail;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_order_detail);
    }

    @Override
    public void initPresenter() {
        orderDetail = new OrderDetailImpl(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("订单详情");
        // Without an id extra the request goes out for id 0.
        orderDetail.orderdetail(this, getIntent().getIntExtra("id", 0));
    }

    /**
     * Dispatches on the tapped view's id; any id other than the two handled is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_logistics:
                // Starts LogisticsInfoAT with a bare intent carrying no extras.
                startActivity(new Intent(this, LogisticsInfoAT.class));
                break;
        }
    }

    @Override
    public void orderdetailSucceed(OrderDetailBean bean) {
        tvShippingStatus.setText(bean.getShipping_status());
        tvName.setText(bean.getName());
        tvPhone.setText(bean.getMobile());
        tvAddress.setText(bean.getAddress());
        Glide.with(this).load(bean.getImg_url()).into(ivImg);
        tvGoodsName.setText(bean.getGoods_name());
        // Integral and quantity are concatenated into labels; integral 120 and numbers 2 show
        // "120积分" and "X2".
        tvIntegral.setText(bean.getIntegral() + "积分");
        tvNum.setText("X" + bean.getNumbers());
        // Message, shipping name and shipping id may be absent, so each falls back to an empty
        // string after its label instead of printing "null".
        tvMessage.setText("备注：" + (bean.getMessage() == null ? "" : bean.getMessage()));
        tvOrderSn.setText("订单编号：" + bean.getOrder_sn());
        tvAddTime.setText("下单时间：" + bean.getAdd_time());
        tvShippingName.setText("配送方式：" + (bean.getShipping_name() == null ? "" : bean.getShipping_name()));
        tvShippingId.setText("运单号：" + (bean.getShipping_id() == null ? "" : bean.getShipping_id()));
    }

    /**
     * A failed load leaves the labels as the layout defines them.
     */
    @Override
    public void orderdetailFaild() {
    }

    /**
     * Coupon orders open OrderCouponAT instead, so nothing is shown here.
     */
    @Override
    public void orderCouponSucceed(OrderCouponBean bean) {
    }
}
