/*
 * Lists the user's orders. initView builds the adapter and asks the OrderListImpl presenter for
 * orders once, and the presenter reports back through the OrderListView callbacks, which replace
 * the rows on success. Tapping a row opens either OrderCouponAT or OrderDetailAT with the order's
 * id.
 */
package com.za.house.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.OrderListBean;
import com.za.house.netView.OrderListView;
import com.za.house.presenter.presenter.OrderList;
import com.za.house.presenter.presenterImpl.OrderListImpl;
import com.za.house.ui.OrderCouponAT;
import com.za.house.ui.OrderDetailAT;
import com.za.house.ui.adapter.OrderListAdapter;
import com.za.house.ui.base.BaseFM;

import java.util.List;

public class OrderListFM extends BaseFM implements RecyclerArrayAdapter.OnItemClickListener, OrderListView {
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerview;
    /**
     * Read from the arguments in initView, and it sets the filter sent with the order request.
     */
    Integer tag;
    OrderList orderList;
    OrderListAdapter adapter;
    List<OrderListBean> list;

    public static OrderListFM newInstance(Integer tag) {

        Bundle args = new Bundle();
        args.putInt("tag", tag);
        OrderListFM fragment = new OrderListFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {

    }


    @Override
    public int getLayoutRes() {
        return R.layout.fm_recyclerview;
    }

    @Override
    public void initView() {
        tag = getArguments().getInt("tag");
        orderList = new OrderListImpl(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderListAdapter(getContext());
        recyclerview.setAdapter(adapter);
        // Tag 1 requests with a null filter, and every other tag passes itself as the filter
        // value.
        if (tag == 1) {
            orderList.my_order(getContext(), null);
        } else {
            orderList.my_order(getContext(), tag);
        }
        adapter.setOnItemClickListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base view is built; unbind in onDestroyView nulls recyclerview again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position) {
        // An is_real of 0 opens OrderCouponAT and any other value opens OrderDetailAT; both get
        // the order id as the "id" extra.
        if (adapter.getAllData().get(position).getIs_real() == 0) {
            startActivity(new Intent(getContext(), OrderCouponAT.class).putExtra("id", adapter.getAllData().get(position).getId()));
        } else {
            startActivity(new Intent(getContext(), OrderDetailAT.class).putExtra("id", adapter.getAllData().get(position).getId()));
        }

    }

    @Override
    public void my_orderSucceed(List<OrderListBean> list) {
        // Clearing first makes each success replace the rows rather than add to them.
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    public void my_orderFaild() {
    }
}
