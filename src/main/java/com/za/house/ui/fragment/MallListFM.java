/*
 * Shows the goods of one mall category, chosen by the id given to newInstance, and lets the user
 * open a product or toggle its collection. Data arrives through a sticky MallBeanET EventBus
 * event. eventBusReceive replaces the list with the t_goods of the category whose id matches. The
 * time field stops an older event from overwriting newer data. Collection taps go to
 * ProductCollectImpl, and a successful change posts MallFMRefreshET for other subscribers to react
 * to. The fragment registers in initView and unregisters in onDestroy; because the event is
 * sticky, the last posted MallBeanET is delivered as soon as it registers.
 */
package com.za.house.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.app.event.MallBeanET;
import com.za.house.app.event.MallFMRefreshET;
import com.za.house.model.MallBean;
import com.za.house.netView.ProductCollectView;
import com.za.house.presenter.presenter.ProductCollect;
import com.za.house.presenter.presenterImpl.ProductCollectImpl;
import com.za.house.ui.ProductDetailAT;
import com.za.house.ui.adapter.MallListAdapter;
import com.za.house.ui.base.BaseFM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallListFM extends BaseFM implements ProductCollectView {

    EasyRecyclerView recyclerview;
    Unbinder unbinder;
    MallListAdapter adapter;
    Integer id;
    /**
     * Time of the last applied event. For example, from 0 an event with time 1500 is applied, and
     * a later-arriving event with time 1200 is ignored.
     */
    long time = 0;
    ProductCollect productCollect;

    public static MallListFM newInstance(Integer id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        MallListFM fragment = new MallListFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Created before the collect listener that uses it is set.
        productCollect = new ProductCollectImpl(this);
        id = getArguments().getInt("id");
        adapter = new MallListAdapter(this.getContext());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The product's id is read from the adapter's current data at the clicked
                // position.
                startActivity(new Intent(getActivity(), ProductDetailAT.class)
                        .putExtra("id", adapter.getAllData().get(position).getId()));
            }
        });
        // Registration is done after the adapter exists, because the sticky event can be delivered
        // during register and writes to the adapter.
        EventBus.getDefault().register(this);
        adapter.setOnClickDoListene(new MallListAdapter.OnClickDoListener() {
            @Override
            public void onCollect(int id) {
                // The id from the adapter callback goes straight to the presenter; the answer
                // comes back through changecollectSucceed or changecollectFaild.
                productCollect.changecollect(getContext(), id);
            }
        });
    }

    /**
     * Appends without clearing and without the time check that eventBusReceive applies.
     */
    public void addList(List<MallBean.GoodsBean.TGoodsBean> list) {
        adapter.addAll(list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays subscribed until onDestroy, so events can arrive while the view is unbound;
        // eventBusReceive touches only the adapter, which survives that.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void managerArguments() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fm_recyclerview;
    }

    //显示Bean
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBusReceive(MallBeanET et) {
        if (et.getTime() > time) {
            time = et.getTime();
            // The list is cleared before matching, so an event with no matching category leaves it
            // empty.
            adapter.clear();
            for (int i = 0; i < et.getBean().getGoods().size(); i++) {
                // Every category with this id is appended, so duplicates in the event would add
                // their goods twice.
                if (et.getBean().getGoods().get(i).getId() == id) {
                    adapter.addAll(et.getBean().getGoods().get(i).getT_goods());
                }
            }
        }
    }

    @Override
    public void changecollectSucceed() {
        // Nothing is reloaded here; only subscribers to MallFMRefreshET react.
        EventBus.getDefault().post(new MallFMRefreshET());
    }

    @Override
    public void changecollectFaild() {

    }
}
