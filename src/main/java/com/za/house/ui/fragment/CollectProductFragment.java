/*
 * Shows the user's collected products and lets the user cancel a collection after a confirmation
 * dialog. This fragment is the view for two presenters. ProductCollectListImpl loads the list and
 * answers through collectgoodsSucceed or collectgoodsFaild. ProductCollectImpl changes a
 * collection and answers through changecollectSucceed or changecollectFaild. Each successful load
 * builds a new adapter around the whole returned list, so rows are replaced and never appended. A
 * successful cancel triggers a fresh load. Page requests from the refresh helper also reload the
 * full list, whatever page and size they ask for.
 */
package com.za.house.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.za.house.R;
import com.za.house.adapter.CommonAdapter;
import com.za.house.adapter.ViewHolder;
import com.za.house.model.ProductCollectListBean;
import com.za.house.netView.ProductCollectListView;
import com.za.house.netView.ProductCollectView;
import com.za.house.presenter.presenter.ProductCollect;
import com.za.house.presenter.presenter.ProductCollectList;
import com.za.house.presenter.presenterImpl.ProductCollectImpl;
import com.za.house.presenter.presenterImpl.ProductCollectListImpl;
import com.za.house.ui.ProductDetailAT;
import com.za.house.ui.base.BaseFragment;
import com.za.house.ui.widget.RefreshPageHelper;
import com.za.house.ui.widget.ZtRefreshPageHelper;
import com.za.house.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CollectProductFragment extends BaseFragment implements AdapterView.OnItemClickListener, ProductCollectListView, ProductCollectView{
    private Activity mActivity;
    private Disposable mDisposable;// 当前操作绑定生命周期的标志
    CommonAdapter<ProductCollectListBean> adapter;
    private CollectProductHelper refreshHelper;
    /**
     * Both presenters are created in initView and stay null until the first view inflation.
     */
    ProductCollectList productCollectList;
    ProductCollect productCollect;

    public static CollectProductFragment newInstance() {
        return new CollectProductFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created before any view exists and gets its layout in initView.
        refreshHelper = new CollectProductHelper(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because rootView is cached, the presenters are created and the first load is sent only
        // once.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_collect_product, container, false);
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
        refreshHelper.attachView(contentView.findViewById(R.id.layout_refresh));
        productCollectList = new ProductCollectListImpl(this);
        // The first load goes straight to the presenter rather than through the helper; its result
        // arrives in collectgoodsSucceed.
        productCollectList.collectgoods(getContext());
        productCollect = new ProductCollectImpl(this);
    }

    /**
     * Left empty because the click handling actually used is the listener set in
     * collectgoodsSucceed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    /**
     * 拉取最新数据
     */
    public void refreshData() {
        if(null != refreshHelper) {
            refreshHelper.onRefresh();
        }
    }

    @Override
    public void collectgoodsSucceed(final List<ProductCollectListBean> list) {
        // A new adapter is built on every successful load. It holds the same list object that the
        // click listener below indexes into.
        adapter=new CommonAdapter<ProductCollectListBean>(getContext(),list,R.layout.item_product_collect) {
            @Override
            public void convert(ViewHolder helper,final ProductCollectListBean item, int position) {
                ImageView iv=helper.getView(R.id.iv_shop);
                Glide.with(getContext()).load(item.getImg()).into(iv);
                helper.setText(R.id.tv_name,item.getName());
                // Numbers are wrapped in fixed text. For example, frequency 3 becomes "累计兑换3次" and
                // integral 500 becomes "500积分".
                helper.setText(R.id.tv_history,"累计兑换" + item.getFrequency() + "次");
                helper.setText(R.id.tv_price,item.getIntegral()+"积分");
                helper.getView(R.id.iv_collection).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon click only opens the confirmation; nothing changes until the
                        // dialog is confirmed.
                        collectCancel(item.getGoods_id());
                    }
                });
                // Both branches set both views, so a row view reused for another item never keeps
                // the previous item's visibility. expire 1 shows the expired label; any other
                // value shows the price.
                if (item.getExpire()==1){
                    helper.getView(R.id.tv_price).setVisibility(View.GONE);
                    helper.getView(R.id.tv_expire).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.tv_price).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_expire).setVisibility(View.GONE);
                }
            }
        };
        refreshHelper.setAdapter(adapter);
        // The whole list is reported as a single page, for example 7 items.
        refreshHelper.onLoadSuccess(list.size(), true);
        refreshHelper.setOnItemClicklistener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only expire 0 opens the detail screen, passing goods_id as the "id" extra; any
                // other value shows the "商品已失效！" (item expired) toast instead.
                if (list.get(position).getExpire()==0) {
                    startActivity(new Intent(getActivity(), ProductDetailAT.class)
                            .putExtra("id", list.get(position).getGoods_id()));
                }else{
                    ToastUtil.showShort("商品已失效！");
                }
            }
        });
    }

    /**
     * A failed load leaves the current adapter and the helper state as they are.
     */
    @Override
    public void collectgoodsFaild() {

    }
    /**
     * 取消收藏
     *
     * @param id
     */
    void collectCancel(final int id) {
        new AlertDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("是否确认取消收藏？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        productCollect.changecollect(getContext(), id);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void changecollectSucceed() {
        // Reloads the full list, which rebuilds the adapter without the cancelled product.
        productCollectList.collectgoods(getContext());
    }

    @Override
    public void changecollectFaild() {

    }
    /**
     * 从网络获取数据
     *
     * @param page
     * @param count
     */
    private void refreshData(final int page, final int count) {
        productCollectList.collectgoods(getContext());
    }

    /**
     * Runs on every stop, not just at destruction.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    private class CollectProductHelper extends ZtRefreshPageHelper {
        public CollectProductHelper(Context context) {
            super(context);
        }

        @Override
        public void requestPageDatas(RefreshPageHelper.PageInfo pageInfo) {
            // With no page info the call becomes page 1 of 10, though the reload ignores both
            // values.
            if (null == pageInfo) {
                refreshData(1, 10);
            } else {
                refreshData(pageInfo.getPage(), pageInfo.getPageSize());
            }
        }
    }

}
