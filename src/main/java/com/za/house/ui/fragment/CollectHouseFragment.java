/*
 * Shows the user's collected houses in a paged, pull-to-refresh list and opens a house's detail
 * screen when a row is tapped. Paging is driven by CollectHouseHelper. Its requestPageDatas
 * callback calls the private refreshData(page, count), which runs UserConnector.getCollectList on
 * an IO thread and handles the result on the main thread. Page 1 replaces the adapter's rows and
 * later pages append to them. The helper is then told whether the load succeeded. The helper and
 * adapter are built in onCreate, wired to the layout in onCreateView, and the latest request is
 * disposed in onDestroy.
 */
package com.za.house.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.za.house.R;
import com.za.house.model.Product;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.UserConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.HouseDetailActivity;
import com.za.house.ui.adapter.CollectHouseAdapter;
import com.za.house.ui.base.BaseFragment;
import com.za.house.ui.widget.RefreshPageHelper;
import com.za.house.ui.widget.ZtRefreshPageHelper;
import com.za.house.util.ActivityToUtil;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CollectHouseFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Set in onAttach, which runs before onCreate, so it is available when the helper and adapter
     * are constructed there.
     */
    private Activity mActivity;
    private Disposable mDisposable;// 当前操作绑定生命周期的标志
    private CollectHouseAdapter mAdapter;

    private CollectHouseHelper refreshHelper;

    public static CollectHouseFragment newInstance() {
        return new CollectHouseFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects outlive the view, so a cached rootView keeps its rows across view
        // recreation.
        refreshHelper = new CollectHouseHelper(mActivity);
        mAdapter = new CollectHouseAdapter(mActivity, new ArrayList<Product>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached by the fragment, so initView, and the first load it starts, run only
        // for the first inflation.
        if(null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_collect_house, container, false);
            initView(rootView);
        } else {
            // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

        }
        return rootView;
    }

    private void initView(View contentView) {
        // The helper needs the layout_refresh view before it can take the adapter and the click
        // listener.
        refreshHelper.attachView(contentView.findViewById(R.id.layout_refresh));
        refreshHelper.setAdapter(mAdapter);
        refreshHelper.setOnItemClicklistener(this);
        // Loads through the helper's onRefresh; the network call itself is made only from
        // CollectHouseHelper.requestPageDatas.
        refreshData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position whose item is null opens nothing.
        Product data = (Product) parent.getItemAtPosition(position);
        if(null != data) {
            ActivityToUtil.ActivityToWithId(getActivity(), HouseDetailActivity.class, data.getId());
        }

    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if(null != refreshHelper) {
            refreshHelper.onRefresh();
        }
    }

    /**
     * 从网络获取数据
     * @param page
     * @param count
     */
    private void refreshData(final int page, final int count) {

        //创建RxJava实例
        mDisposable = RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> emitter) throws Exception {
                RxjavaUtil.requestNormalAndError(emitter, UserConnector.getCollectList(getActivity(),
                        page, count));
            }
        })//
        .subscribeOn(Schedulers.io())//
        .observeOn(AndroidSchedulers.mainThread())//
        .subscribe(new Consumer<ResponseResult>() {
            @Override
            public void accept(ResponseResult result) throws Exception {
                // A non-success code shows the error message and ends the load. A success with a
                // null list updates neither the adapter nor the helper.
                if(null != result && result.isSuccess()) {
                    List<Product> dataList = (List<Product>) result.getResultData();

                    if(null != dataList){
                        updateData(dataList, page);
                        // Reports only this page's item count, for example 4 when 6 were requested
                        // and 4 came back.
                        refreshHelper.onLoadSuccess(dataList.size(), true);
                    }
                } else {
                    //code返回非成功
                    NetUtil.showResponseErrorMessage(getActivity(), result);
                    refreshHelper.onLoadFailure();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Transport or parsing errors only end the helper's loading state; no message is
                // shown.
                refreshHelper.onLoadFailure();
            }
        });
    }

    /**
     *  更新数据
     *
     * @param list
     * @param page
     */
    private void updateData(List<Product> list, int page) {

        if(null == mAdapter) {
            return;
        }

        if(page == 1){
            mAdapter.resetData(list);
        }else{
            mAdapter.addData(list);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending callback from reaching refreshHelper after the fragment is destroyed.
        if(null != mDisposable) {
            mDisposable.dispose();
        }
    }

    /**
     * Inner (non-static) class so it can call the fragment's private refreshData(page, count).
     */
    private class CollectHouseHelper extends ZtRefreshPageHelper {
        public CollectHouseHelper(Context context) {
            super(context);
        }

        @Override
        public void requestPageDatas(RefreshPageHelper.PageInfo pageInfo) {
            // With no page info, the first page of 6 items is requested.
            if(null == pageInfo) {
                refreshData(1, 6);
            } else {
                refreshData(pageInfo.getPage(), pageInfo.getPageSize());
            }
        }
    }
}
