/*
 * Builds an exchange order. Goods data arrives as a sticky OrderFillET and fills the form, a
 * CheckedAddressET replaces the shipping address, and the quantity buttons recompute the total.
 * Submitting calls one of two orderset overloads: a short one for goods with is_real 0, and a long
 * one with receiver, phone and address for all others. A successful order opens MyOrderAT with
 * currentItem 0 and closes this screen. bean, name, mobile, address and num are the state these
 * handlers share.
 */
package com.za.house.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.za.house.R;
import com.za.house.app.event.CheckedAddressET;
import com.za.house.app.event.OrderFillET;
import com.za.house.base.BaseAT;
import com.za.house.model.AddressListBean;
import com.za.house.model.OrderFillBean;
import com.za.house.model.OrderSubmitBean;
import com.za.house.netView.OrderSubmitView;
import com.za.house.presenter.presenter.OrderSubmit;
import com.za.house.presenter.presenterImpl.OrderSubmitImpl;
import com.za.house.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigInteger;

/**
 * Order form for the goods in the sticky OrderFillET: shipping address (real goods only), quantity
 * and note, then Good/orderset. The address list hands its choice back as CheckedAddressET.
 */
public class OrderSubmitAT extends BaseAT implements OrderSubmitView {

    TextView tvTitle;
    LinearLayout llAddress;
    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;
    ImageView ivImg;
    TextView tvGoodsName;
    TextView tvIntegral;
    TextView tvNum;
    EditText etMessage;
    TextView tvTotal;

    OrderSubmit orderSubmit;
    /**
     * Set by the OrderFillET handler and null until then; submit returns early while it is null.
     */
    OrderFillBean bean;
    String name, mobile, address;
    /**
     * Quantity, kept at 1 or more by the minus button.
     */
    int num = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after initView, so the sticky OrderFillET arrives with the views ready.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_order_submit);
    }

    @Override
    public void initPresenter() {
        orderSubmit = new OrderSubmitImpl(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("确认订单");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends delivery of both event types to this instance.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBusReceive(OrderFillET et) {
        bean = et.getBean();
        Glide.with(this).load(bean.getImg_url()).into(ivImg);
        tvGoodsName.setText(bean.getGoods_name());
        tvIntegral.setText(bean.getIntegral() + "积分");
        // Only real goods (is_real not 0) are shipped, so only they ask for an address.
        llAddress.setVisibility(bean.getIs_real() == 0 ? View.GONE : View.VISIBLE);
        // The fill data carries the default address, if any.
        setAddress(bean.getName(), bean.getMobile(), bean.getAddress());
        setNum(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(CheckedAddressET et) {
        AddressListBean checked = et.getBean();
        setAddress(checked.getName(), checked.getMobile(), checked.getLast_addres());
    }

    void setAddress(String name, String mobile, String address) {
        this.name = name;
        this.mobile = mobile;
        this.address = address;
        // An empty or null address means none is chosen yet, so the name slot shows the prompt and
        // the other two are blanked; submit later checks the same address field.
        if (TextUtils.isEmpty(address)) {
            tvName.setText("请选择收货地址");
            tvPhone.setText("");
            tvAddress.setText("");
        } else {
            tvName.setText(name);
            tvPhone.setText(mobile);
            tvAddress.setText(address);
        }
    }

    void setNum(int num) {
        this.num = num;
        // Prefixing "" turns num into a String, so setText takes it as text and not as an int
        // resource id.
        tvNum.setText("" + num);
        // Multiplication binds before concatenation, so integral 200 and num 3 give "合计：600积分".
        tvTotal.setText("合计：" + bean.getIntegral() * num + "积分");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_address:
                startActivity(new Intent(this, AddressListAT.class));
                break;
            case R.id.tv_minus:
                // Minus stops at 1; plus has no upper bound.
                if (num > 1) setNum(num - 1);
                break;
            case R.id.tv_plus:
                setNum(num + 1);
                break;
            case R.id.tv_submit:
                if (bean == null) return;
                String message = etMessage.getText().toString();
                if (bean.getIs_real() == 0) {
                    orderSubmit.orderset(this, bean.getGoods_id(), num, message);
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtil.showShort("请选择收货地址");
                } else {
                    // new BigInteger(mobile) throws NumberFormatException unless mobile is an
                    // optionally signed run of digits, so the phone must be numeric here.
                    orderSubmit.orderset(this, name, new BigInteger(mobile), bean.getGoods_id(), address, num, message);
                }
                break;
        }
    }

    @Override
    public void ordersetSucceed(OrderSubmitBean bean) {
        ToastUtil.showShort("兑换成功");
        // currentItem 0 is passed to MyOrderAT, and finish removes this form from the back stack.
        startActivity(new Intent(this, MyOrderAT.class).putExtra("currentItem", 0));
        finish();
    }

    @Override
    public void ordersetFaild() {
    }
}
