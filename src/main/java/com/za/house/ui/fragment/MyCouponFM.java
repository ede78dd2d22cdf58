/*
 * Shows the user's coupons in a pull-to-refresh list whose data arrives only through EventBus. A
 * sticky MyCouponSuccessET carries a MyCouponBean, and eventBusReceive rebuilds the adapter with
 * one header view per non-empty group, each header holding its own ListView of coupons. The tag
 * argument picks between the bean's get_list and nget_list. It also decides whether each coupon
 * offers a claim action that posts GetCouponET, or a status badge that opens the coupon's web
 * page. Pulling to refresh posts MyCouponOnRefreshET and leaves the reload to whoever answers with
 * a new MyCouponSuccessET.
 */
package com.za.house.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.WebActivity;
import com.za.house.adapter.CommonAdapter;
import com.za.house.adapter.ViewHolder;
import com.za.house.app.db.RealmHelper;
import com.za.house.app.event.GetCouponET;
import com.za.house.app.event.MyCouponOnRefreshET;
import com.za.house.app.event.MyCouponSuccessET;
import com.za.house.model.CouponBean;
import com.za.house.model.MyCouponBean;
import com.za.house.ui.base.BaseFM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的优惠券
public class MyCouponFM extends BaseFM implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    com.jude.easyrecyclerview.EasyRecyclerView recyclerview;
    Unbinder unbinder;
    /**
     * Holds the bean from the last MyCouponSuccessET and is replaced on every event.
     */
    MyCouponBean myCouponBean;
    MyCouponAdapter adapter;
    /**
     * Read from the arguments in initView. 0 selects get_list with status badges, 1 selects
     * nget_list with claim buttons, and any other value takes nget_list with status badges.
     */
    Integer tag;

    /**
     * Keeps tag in the arguments Bundle so the fragment can be re-created with it; putInt unboxes
     * the Integer, so a null tag throws here.
     */
    public static MyCouponFM newInstance(Integer tag) {

        Bundle args = new Bundle();
        args.putInt("tag", tag);
        MyCouponFM fragment = new MyCouponFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // getInt returns 0 when the key is absent, which selects the get_list branch.
        tag = getArguments().getInt("tag");
        // Paired with the unregister in onDestroyView; onCreateView registers again when the kept
        // view comes back, and the sticky MyCouponSuccessET then refills it.
        EventBus.getDefault().register(this);
        recyclerview.setRefreshListener(this);
        recyclerview.getSwipeToRefresh().setColorSchemeResources(R.color.main_color);
        // Adds 10dp of top padding, converted by dp2px into pixels for this screen's density.
        recyclerview.setPadding(0, dp2px(getContext(), 10), 0, 0);
    }

    /**
     * Runs on the main thread and, being sticky, also receives the last MyCouponSuccessET posted
     * before registration, so a fragment created after the data arrived still fills in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBusReceive(MyCouponSuccessET event) {
        // A fresh adapter per event drops the headers added for the previous event instead of
        // stacking new ones under them.
        adapter = new MyCouponAdapter(getContext());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.clear();
        recyclerview.setAdapterWithProgress(adapter);
        myCouponBean = event.getBean();
        if (tag == 0) {
            // The round trip through a JSON string turns whatever getOwner returns into a List of
            // CouponBean.
            List<CouponBean> owner = JSON.parseArray(JSON.toJSONString(myCouponBean.getGet_list().getOwner()), CouponBean.class);
            List<CouponBean> no_owner = JSON.parseArray(JSON.toJSONString(myCouponBean.getGet_list().getNo_owner()), CouponBean.class);
            // The owner group is added first, so it sits above the non-owner group; a group with
            // no coupons adds no header at all.
            addHeader(owner, "业主尊享");
            addHeader(no_owner, "非业主尊享");
        } else {
            List<CouponBean> owner = JSON.parseArray(JSON.toJSONString(myCouponBean.getNget_list().getOwner()), CouponBean.class);
            List<CouponBean> no_owner = JSON.parseArray(JSON.toJSONString(myCouponBean.getNget_list().getNo_owner()), CouponBean.class);
            addHeader(owner, "业主尊享");
            addHeader(no_owner, "非业主尊享");
        }
        // Adds no rows, because every coupon lives in the header views and the adapter's own item
        // list stays empty.
        adapter.addAll(new ArrayList<>());
        recyclerview.scrollTo(0, 0);
    }

    /**
     * Only carries headers: OnCreateViewHolder returns a bare holder and onBindViewHolder binds
     * nothing, because no items are ever added.
     */
    class MyCouponAdapter extends RecyclerArrayAdapter {

        public MyCouponAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(parent) {
                @Override
                protected View $(int id) {
                    return super.$(id);
                }
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }
    }

    /**
     * Inflates one item_coupon block with a title and a ListView filled by CommonAdapter, then
     * registers that block as a header of the current adapter. An empty list returns early, so no
     * title appears without coupons under it.
     */
    private void addHeader(List<CouponBean> couponBeen, String name) {
        if (couponBeen.size() == 0) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.item_coupon, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        tv_name.setText(name);
        listview.setAdapter(new CommonAdapter<CouponBean>(getContext(), couponBeen, R.layout.item_coupon_item) {
            @Override
            public void convert(ViewHolder holder, final CouponBean item, int position) {
                holder.setText(R.id.tv_discount, item.getDiscount());
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_intro, item.getIntro());
                holder.setText(R.id.tv_date, item.getStart_date() + "-" + item.getEnd_date());
                // In tag 1 rows, a tap posts GetCouponET with the coupon id, and claiming is left
                // to that event's subscriber.
                if (tag == 1) {
                    holder.setText(R.id.tv_status, "领取");
                    holder.getView(R.id.ll_status_do).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new GetCouponET(item.getId()));
                        }
                    });
                } else {
                    // Status 0 gets the welfare_sel background, while 1 and 2 get welfare_nor. Any
                    // other status sets no background or label here.
                    switch (item.getStatus()) {
                        case 0:
                            holder.getView(R.id.ll_status).setBackgroundResource(R.drawable.welfare_sel);
                            holder.setText(R.id.tv_status, "未使用");
                            break;
                        case 1:
                            holder.getView(R.id.ll_status).setBackgroundResource(R.drawable.welfare_nor);
                            holder.setText(R.id.tv_status, "已使用");
                            break;
                        case 2:
                            holder.getView(R.id.ll_status).setBackgroundResource(R.drawable.welfare_nor);
                            holder.setText(R.id.tv_status, "已过期");
                            break;
                    }
                    holder.getView(R.id.ll_status).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Appends the stored logged-in user's login key after '&', so the link
                            // path is expected to already carry a query string.
                            String url = item.getLink_path() + "&loginkey=" + RealmHelper.getInstance().getLoginedUser().getLoginkey();
                            WebActivity.startWeb(getBaseActivity(), "优惠券详情", url);
                        }
                    });
                }
            }
        });
        // onCreateView hands back the block inflated above, so the header's content is fixed when
        // it is built and onBindView has nothing to refresh.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fm_recyclerview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws when the same subscriber registers twice, so the check leaves this call
        // and the one in initView to register only once between them.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerview, which stays null until the next bind.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once instead of waiting for data; the list changes only when a new
        // MyCouponSuccessET is received.
        EventBus.getDefault().post(new MyCouponOnRefreshET());
        recyclerview.setRefreshing(false);
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, which is
     * truncated to 26.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
