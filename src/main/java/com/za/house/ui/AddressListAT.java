package com.za.house.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;
import com.za.house.adapter.AddressListAdapter;
import com.za.house.app.event.CheckedAddressET;
import com.za.house.base.BaseAT;
import com.za.house.model.AddressListBean;
import com.za.house.netView.AddressListView;
import com.za.house.presenter.presenter.AddressList;
import com.za.house.presenter.presenterImpl.AddressListImpl;

import org.greenrobot.eventbus.EventBus;

import java.math.BigInteger;
import java.util.List;

/**
 * Shipping addresses: pick one (handed back as CheckedAddressET), set the default, delete, edit
 * (the adapter opens AddressAddAT) or add one.
 */
public class AddressListAT extends BaseAT implements AddressListView {

    TextView tvTitle;
    EasyRecyclerView recyclerview;

    AddressList addressList;
    AddressListAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_address_list);
    }

    @Override
    public void initPresenter() {
        addressList = new AddressListImpl(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("收货地址");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressListAdapter(this);
        recyclerview.setAdapter(adapter);
        adapter.setOnClickDoListener(new AddressListAdapter.OnClickDoListener() {
            @Override
            public void onDelete(int id) {
                addressList.delAddress(AddressListAT.this, id);
            }

            @Override
            public void onSetDefault(AddressListBean data, int is_default) {
                // The address goes back unchanged with the new default flag.
                addressList.ediAddress(AddressListAT.this, data.getName(), new BigInteger(data.getMobile()),
                        data.getProvince(), data.getCity(), data.getDistrictn(), data.getAddress(), is_default, data.getId());
            }

            @Override
            public void onChecked(AddressListBean data) {
                EventBus.getDefault().post(new CheckedAddressET(data));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so added and edited addresses show.
        addressList.my_address(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, AddressAddAT.class));
                break;
        }
    }

    @Override
    public void my_addressFaild() {
    }

    @Override
    public void my_addressSucceed(List<AddressListBean> list) {
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    public void delAddressFaild() {
    }

    @Override
    public void delAddressSucceed() {
        addressList.my_address(this);
    }

    @Override
    public void ediAddressFaild() {
    }

    @Override
    public void ediAddressSucceed() {
        addressList.my_address(this);
    }
}
