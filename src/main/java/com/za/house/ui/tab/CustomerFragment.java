/*
 * Shows a paged, pull-to-refresh list of customers with two dropdown filters: a progress filter
 * filled from each server response and a fixed three-entry sort list. Every request goes through
 * CustomerListImpl.listrial with the current page and the ids of the chosen filter entries, and
 * results come back through listrialSucceed or listrialFaild, which fill or extend the adapter.
 * The shared flag field records which dropdown is open, so the popup's item-click and show/dismiss
 * callbacks update the right label. Picking an entry, pulling down, or receiving a LoginET event
 * all restart at page 1, while reaching the footer asks for the next page.
 */
package com.za.house.ui.tab;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.adapter.CustomerAdapter;
import com.za.house.app.event.LoginET;
import com.za.house.model.CustomerListNewBean;
import com.za.house.model.SaleProjectListBean;
import com.za.house.netView.CustomerListView;
import com.za.house.presenter.presenter.CustomerList;
import com.za.house.presenter.presenterImpl.CustomerListImpl;
import com.za.house.ui.base.BaseFragment;
import com.za.house.ui.widget.popupwindow.PopupDownWindow;
import com.za.house.util.TString;
import com.za.house.util.ToastUtil;
import com.za.house.view.CustomerProgressActivity;
import com.za.house.view.SearchCustomerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerFragment extends BaseFragment implements View.OnClickListener, CustomerListView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnErrorListener, RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Filled by ButterKnife through CustomerFragment_ViewBinding and set to null on unbind; the
     * other views are found with findViewById once and kept along with rootView.
     */
    EasyRecyclerView recyclerview;
    private ImageView ivSearch;
    private FrameLayout flJd;
    private TextView tvJd;
    private FrameLayout flTjsjpx;
    private TextView tvTjsjpx;
    private PopupDownWindow popupDownWindow;
    /**
     * LEFT and RIGHT go to the popup's setData to say which list it shows; they are separate from
     * the flag field, which uses 0 and 1.
     */
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    /**
     * Written in onClick just before a dropdown opens and read by both popup callbacks to decide
     * which label and stored choice they change.
     */
    private int flag = 0; // 0 左边 1右边
    /**
     * Replaced on every successful response and unset before the first one, which onClick checks
     * before opening the progress dropdown.
     */
    private List<SaleProjectListBean> scheduleBeanList;
    private List<SaleProjectListBean> tjList;
    /**
     * Hold the id of the chosen entry in each dropdown, 0 until one is picked, and are sent with
     * every request; the entry's index is kept separately in leftPosition and rightPosition.
     */
    private Integer jdCurPos = 0;
    private Integer tjsjCurPos = 0;
    /**
     * Index of the chosen entry, handed to the popup's show the next time that dropdown opens.
     */
    private int leftPosition = 0;
    private int rightPosition = 0;
    CustomerAdapter adapter;
    CustomerList customerList;
    TextView tv_num;
    /**
     * Page last requested: reset to 1 by onRefresh, incremented by onLoadMore and reused as is by
     * onErrorClick.
     */
    int page = 1;
    Unbinder unbinder;

    public CustomerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation. Listeners, the first request and EventBus
        // registration therefore run once per fragment instance. Later calls bind the kept view
        // again (onDestroyView unbinds it) and detach it from its old parent, because a View
        // cannot be added to a second parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_customer, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
            initListener();
            initData();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
            ViewGroup vp = (ViewGroup) rootView.getParent();
            if (vp != null) {
                vp.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initView(View rootView) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CustomerAdapter(getActivity());
        recyclerview.setAdapter(adapter);
        recyclerview.setRefreshListener(this);
        recyclerview.getSwipeToRefresh().setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);

        // The header is the fixed first row of the list and carries tv_num, which listrialSucceed
        // fills with the total count.
        final View header = getLayoutInflater().inflate(R.layout.header_my_circle, null);
        tv_num = (TextView) header.findViewById(R.id.tv_num);
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return header;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

        adapter.setOnItemClickListener(this);
        // setMore makes the adapter call onLoadMore when the footer is reached; setError reuses
        // the same layout and routes clicks on it to onErrorClick to retry.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_more, this);

        customerList = new CustomerListImpl(this);
        // First request for page 1 with both filter ids still 0; the 6 is the page size that
        // listrialSucceed compares against to end paging.
        customerList.listrial(getActivity(), 1, 6, 1, jdCurPos, 2, tjsjCurPos, null);

        ivSearch = (ImageView) rootView.findViewById(R.id.iv_search);
        flJd = (FrameLayout) rootView.findViewById(R.id.fl_jd);
        flTjsjpx = (FrameLayout) rootView.findViewById(R.id.fl_tjsjpx);
        tvJd = (TextView) rootView.findViewById(R.id.tv_jd);
        tvTjsjpx = (TextView) rootView.findViewById(R.id.tv_tjsjpx);
        popupDownWindow = new PopupDownWindow(getActivity(), rootView.findViewById(R.id.v_bg));

        // Registered last because a sticky LoginET already posted is delivered during register on
        // the main thread, and onRefresh then needs customerList, tv_num and recyclerview to
        // exist; onDestroy unregisters, matching this once-per-instance registration.
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        ivSearch.setOnClickListener(this);
        flJd.setOnClickListener(this);
        flTjsjpx.setOnClickListener(this);

        // The popup reports the chosen entry, and flag says which dropdown it came from, so only
        // that side's index, id and label change before onRefresh reloads from page 1. Example:
        // choosing the second sort entry stores rightPosition 1 and tjsjCurPos 2.
        popupDownWindow.setOnAlbumPopWindowItemClickListener(new PopupDownWindow.OnAlbumPopWindowItemClickListener() {
            @Override
            public void OnAlbumPopWindowItemClick(AdapterView<?> parent, int position, View v, SaleProjectListBean projectListBean) {
                if (flag == 0) {
                    leftPosition = position;
                    jdCurPos = projectListBean.getId();
                    tvJd.setText(projectListBean.getName());
                } else if (flag == 1) {
                    rightPosition = position;
                    tjsjCurPos = projectListBean.getId();
                    tvTjsjpx.setText(projectListBean.getName());
                }

                onRefresh();
            }
        });

        // Open: the active label gets the up arrow and section_name colour. Closed: it turns black
        // with a plain down arrow when its text is the literal shown below, otherwise it keeps
        // section_name with a red down arrow to mark an active filter.
        popupDownWindow.setOnShowingListener(new PopupDownWindow.OnShowingListener() {
            @Override
            public void isShow(boolean isShow) {
                if (isShow) {
                    if (flag == 0) {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_up);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to the intrinsic size first; without them the icon would not show.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tvJd.setCompoundDrawables(null, null, drawable, null);
                        tvJd.setTextColor(getActivity().getResources().getColor(R.color.section_name));
                    } else if (flag == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_up);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tvTjsjpx.setCompoundDrawables(null, null, drawable, null);
                        tvTjsjpx.setTextColor(getActivity().getResources().getColor(R.color.section_name));
                    }
                } else {
                    if (flag == 0) {
                        // Only the exact text "全部" gets the plain black state; any other progress
                        // label counts as an active filter.
                        if (tvJd.getText().toString().equals("全部")) {
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_down);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            tvJd.setCompoundDrawables(null, null, drawable, null);
                            tvJd.setTextColor(getActivity().getResources().getColor(R.color.black));
                        } else {
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_down_red);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            tvJd.setCompoundDrawables(null, null, drawable, null);
                            tvJd.setTextColor(getActivity().getResources().getColor(R.color.section_name));
                        }
                    } else if (flag == 1) {
                        // This literal is the name of tjList's first entry (id 1), so that choice
                        // is shown in the plain state.
                        if (tvTjsjpx.getText().toString().equals("推荐时间排序")) {
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_down);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            tvTjsjpx.setCompoundDrawables(null, null, drawable, null);
                            tvTjsjpx.setTextColor(getActivity().getResources().getColor(R.color.black));
                        } else {
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_down_red);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            tvTjsjpx.setCompoundDrawables(null, null, drawable, null);
                            tvTjsjpx.setTextColor(getActivity().getResources().getColor(R.color.section_name));
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the three fixed sort entries with ids 1 to 3; the chosen id becomes tjsjCurPos. Runs
     * once per fragment instance from onCreateView.
     */
    private void initData() {
        tjList = new ArrayList<>();
        SaleProjectListBean bean = new SaleProjectListBean();
        bean.setId(1);
        bean.setName("推荐时间排序");
        tjList.add(bean);

        bean = new SaleProjectListBean();
        bean.setId(2);
        bean.setName("更新时间排序");
        tjList.add(bean);

        bean = new SaleProjectListBean();
        bean.setId(3);
        bean.setName("隐藏无效");
        tjList.add(bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_jd: // 进度
                // scheduleBeanList is set only by listrialSucceed, so before a successful
                // response, or when TString.isEmpty reports it empty, a toast is shown and the
                // dropdown stays closed.
                if (TString.isEmpty(scheduleBeanList)) {
                    ToastUtil.showToast(getActivity(), "暂无进度数据!");
                    return;
                }
                // flag must be set before show so the popup callbacks act on the progress label.
                flag = 0;
                showPopWindow(v, scheduleBeanList, leftPosition, LEFT);

                break;
            case R.id.fl_tjsjpx: // 推荐时间排序
                flag = 1;
                showPopWindow(v, tjList, rightPosition, RIGHT);
                break;

            case R.id.iv_search:
                Intent intent = new Intent(getActivity(), SearchCustomerActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The parameter flag (LEFT or RIGHT) shadows the field, so only the popup receives it and the
     * field keeps the value onClick set.
     */
    private void showPopWindow(View anchor, List<SaleProjectListBean> list, int pos, int flag) {
        popupDownWindow.setData(list, flag);
        popupDownWindow.show(anchor, pos);
    }


    /**
     * Page 1 replaces the rows and shows the empty view if none came back; later pages append, and
     * one with fewer than 6 rows ends paging. Example: page 3 returning 4 rows calls stopMore, so
     * onLoadMore stops firing.
     */
    @Override
    public void listrialSucceed(Integer totalNum, int pageno, List<CustomerListNewBean> customerLists, List<SaleProjectListBean> scheduleBeanList) {
        recyclerview.setRefreshing(false);
        if (pageno == 1) {
            adapter.clear();
            adapter.addAll(customerLists);
            if (customerLists.size() == 0) {
                recyclerview.showEmpty();
            }
        } else {
            adapter.addAll(customerLists);
            if (customerLists.size() < 6) {
                adapter.stopMore();
            }
        }
        // Each response replaces the progress entries, so the progress dropdown always offers the
        // latest list.
        this.scheduleBeanList = scheduleBeanList;
        tv_num.setText("共" + totalNum + "名");
    }

    @Override
    public void listrialFaild() {
        recyclerview.setRefreshing(false);
        // Only a failed first page covers the list; a later page's failure shows the error footer.
        if (page == 1) recyclerview.showError();
        // Clicking that error footer calls onErrorClick, which repeats the request for the same
        // page number.
        adapter.pauseMore();
    }


    @Override
    public void onErrorShow() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerview through the ButterKnife binding; onCreateView binds again when the
        // kept view is reused.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Clears the count and shows the progress view before requesting; page returns to 1 so the
        // response replaces the list instead of appending to it.
        tv_num.setText("");
        recyclerview.showProgress();
        page = 1;
        customerList.listrial(getContext(), page, 6, 1, jdCurPos, 2, tjsjCurPos, null);
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request and is not lowered on failure, so onErrorClick
        // retries this new page number.
        page++;
        customerList.listrial(getContext(), page, 6, 1, jdCurPos, 2, tjsjCurPos, null);
    }

    @Override
    public void onErrorClick() {
        customerList.listrial(getContext(), page, 6, 1, jdCurPos, 2, tjsjCurPos, null);
    }

    @Override
    public void onItemClick(int position) {
        // Opens the progress screen for the tapped customer, passing its cid under the key "cid".
        CustomerListNewBean customList = adapter.getAllData().get(position);
        Intent intent = new Intent(getActivity(), CustomerProgressActivity.class);
        intent.putExtra("cid", customList.getCid());
        startActivity(intent);

    }

    /**
     * Sticky and main-thread, so any LoginET reloads page 1, including one posted before this
     * fragment registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(LoginET loginEventType) {
        onRefresh();
    }
}
