/*
 * Loads one order by the id extra through the OrderDetail presenter and fills a coupon-style
 * detail screen when the result reaches orderCouponSucceed. Its view fields are assigned by
 * OrderCouponAT_ViewBinding, which also routes the back tap to onViewClicked.
 */
package com.za.house.ui;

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
 * Detail of a coupon order (the "id" extra, is_real 0): the goods and the card number, password
 * and validity it was sent with.
 */
public class OrderCouponAT extends BaseAT implements OrderDetailView {

    TextView tvTitle;
    ImageView ivImg;
    TextView tvGoodsName;
    TextView tvIntegral;
    TextView tvNum;
    TextView tvCardNum;
    TextView tvPass;
    TextView tvEffective;
    TextView tvSendTime;
    TextView tvExpired;
    TextView tvMessage;
    TextView tvOrderSn;

    OrderDetail orderDetail;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_order_coupon);
    }

    @Override
    public void initPresenter() {
        orderDetail = new OrderDetailImpl(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("订单详情");
        // A missing extra falls back to id 0, which is still sent to the server.
        orderDetail.orderdetail(this, getIntent().getIntExtra("id", 0));
    }

    /**
     * Called by the binding's click listener; only the back area is handled here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void orderCouponSucceed(OrderCouponBean bean) {
        // Glide ties the image request to this activity's lifecycle.
        Glide.with(this).load(bean.getImg_url()).into(ivImg);
        tvGoodsName.setText(bean.getGoods_name());
        tvIntegral.setText(bean.getIntegral() + "积分");
        tvNum.setText("X" + bean.getNumbers());
        // Optional fields fall back to an empty string because concatenating null would print
        // "null"; a null card number shows as just "卡号：".
        tvCardNum.setText("卡号：" + (bean.getCard_num() == null ? "" : bean.getCard_num()));
        tvPass.setText("密码：" + (bean.getPass() == null ? "" : bean.getPass()));
        tvEffective.setText("有效期：" + (bean.getEffective() == null ? "" : bean.getEffective()));
        tvSendTime.setText("发放时间：" + (bean.getSend_time() == null ? "" : bean.getSend_time()));
        // expired 1 means the coupon can no longer be used.
        tvExpired.setVisibility(bean.getExpired() == 1 ? View.VISIBLE : View.GONE);
        tvMessage.setText("备注：" + (bean.getMessage() == null ? "" : bean.getMessage()));
        tvOrderSn.setText("订单编号：" + bean.getOrder_sn());
    }

    /**
     * Shipped orders open OrderDetailAT instead, so nothing is shown here.
     */
    @Override
    public void orderdetailSucceed(OrderDetailBean bean) {
    }

    /**
     * A failed load leaves the screen as laid out, with no message or retry.
     */
    @Override
    public void orderdetailFaild() {
    }
}
