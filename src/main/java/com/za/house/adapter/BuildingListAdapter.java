/*
 * Binds building entries into ListBaseAdapter rows: a cover image loaded with Glide, the name, the
 * commission, up to three tags, a category line and a collection icon. The adapter itself is the
 * icon's click listener. Each bind stores the row's bean in the icon's tag, so onClick can tell
 * which building was tapped. A tap with no logged-in user opens LoginActivity. Otherwise
 * setCollect sends the opposite collection state to the server on an io thread, and on success
 * updates the bean and the icon on the main thread.
 */
package com.za.house.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.za.house.R;
import com.za.house.app.db.RealmHelper;
import com.za.house.base.ListBaseAdapter;
import com.za.house.base.SuperViewHolder;
import com.za.house.model.BuildingListBean;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.CommonConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.LoginActivity;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.TString;
import com.za.house.util.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BuildingListAdapter extends ListBaseAdapter<BuildingListBean> implements View.OnClickListener {

    /**
     * Set only by the Activity constructor; the Context constructor leaves it null. Glide, login
     * navigation, requests and toasts all use it, so rows that show images or handle clicks depend
     * on the Activity constructor.
     */
    private Activity activity;

    public BuildingListAdapter(Context context) {
        super(context);
    }

    public BuildingListAdapter(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_building;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // mDataList comes from ListBaseAdapter; position indexes straight into it.
        BuildingListBean bean = mDataList.get(position);
        ImageView iv_photo = holder.getView(R.id.iv_photo);
        ImageView iv_collection = holder.getView(R.id.iv_collection);

        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_brand = holder.getView(R.id.tv_brand);
        TextView tv_brand01 = holder.getView(R.id.tv_brand01);
        TextView tv_brand02 = holder.getView(R.id.tv_brand02);

        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_commission = holder.getView(R.id.tv_commission);

        // Glide.with(activity) ties the load to that activity's lifecycle. Loading into the view
        // also replaces the image a recycled row was showing.
        Glide.with(activity).load(bean.getCover_img()).into(iv_photo);

        tv_title.setText(bean.getName());
        tv_commission.setText(String.valueOf(bean.getCommission()));

        // Only the exact string "0" shows the unselected icon; null or any other value shows the
        // selected one.
        if ("0".equals(bean.getIs_collect())) {
            iv_collection.setImageResource(R.drawable.icon_collection_nor);
        } else {
            iv_collection.setImageResource(R.drawable.icon_collection_sel);
        }

        // One listener instance serves every row. The tag is rewritten on each bind, so a recycled
        // icon always points at the bean it currently shows.
        iv_collection.setOnClickListener(this);
        iv_collection.setTag(bean);

        List<String> taglist = bean.getTagList();
        // Shows at most the first three tags, one per text view. Null entries are skipped and tags
        // after the third are ignored. A recycled row first hides the tags of the bean it showed.
        tv_brand.setVisibility(View.GONE);
        tv_brand01.setVisibility(View.GONE);
        tv_brand02.setVisibility(View.GONE);
        if (taglist != null && taglist.size() > 0) {
            String brand = taglist.get(0);
            if (brand != null) {
                tv_brand.setText(brand);
                tv_brand.setVisibility(View.VISIBLE);
            }
            if (taglist.size() > 1) {
                String brand01 = taglist.get(1);
                if (brand01 != null) {
                    tv_brand01.setText(brand01);
                    tv_brand01.setVisibility(View.VISIBLE);
                }
            }

            if (taglist.size() > 2) {
                String brand02 = taglist.get(2);
                if (brand02 != null) {
                    tv_brand02.setText(brand02);
                    tv_brand02.setVisibility(View.VISIBLE);
                }
            }


        }

        List<String> catelist = bean.getCatList();
        // Each category is followed by two spaces, e.g. [A, B] becomes "A  B  " with trailing
        // spaces. No categories leave the text empty.
        tv_type.setText("");
        // When TString.isEmpty reports the list empty, the text stays cleared by the line above.
        if (!TString.isEmpty(catelist)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < catelist.size(); i++) {
                sb.append(catelist.get(i));
                sb.append("  ");
            }
            tv_type.setText(sb.toString());
        }
    }


    @Override
    public void onClick(View v) {
        // With no stored logged-in user, the tap only opens the login screen and sends no request.
        if (RealmHelper.getInstance().getLoginedUser() == null) {
            ActivityToUtil.ActivityTo(activity, LoginActivity.class);
        } else {
            // The bean stored in the tag during onBindItemHolder.
            BuildingListBean bean = (BuildingListBean) v.getTag();
            if (bean != null) {
                // Read as the icon shows it: "0" requests 1, and any other value, null included,
                // requests 0.
                int is_collect = "0".equals(bean.getIs_collect()) ? 0 : 1;
                setCollect(bean.getId(), is_collect == 1 ? 0 : 1, bean, (ImageView) v);
            }
        }
    }


    /**
     * pid is the building id. cellect is the requested state: 1 collects and 0 cancels. product
     * and v are the bean and icon that are updated only when the server reports success.
     */
    public void setCollect(final int pid, final int cellect, final BuildingListBean product, final ImageView v) {
        // The request runs inside the Flowable's subscribe callback. The CommonConnector result is
        // passed to the emitter through RxjavaUtil.requestNormalAndComplete.
        Flowable<ResponseResult> mFlowable = RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> emitter) throws Exception {
                RxjavaUtil.requestNormalAndComplete(emitter, CommonConnector.setCollection(activity, pid, cellect));
            }
        });

        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) lets
        // the result handler touch the bean and the ImageView safely.
        mFlowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseResult>() {
                    @Override
                    public void accept(ResponseResult responseResult) throws Exception {
                        // Updating the bean's is_collect keeps later binds and clicks consistent
                        // with the icon. For example, after a successful collect the bean holds
                        // "1", so the next tap requests 0.
                        if (responseResult != null && responseResult.isSuccess()) {
                            if (cellect == 1) {
                                ToastUtil.showToast(activity, "收藏成功");
                                product.setIs_collect("1");
                                v.setImageResource(R.drawable.icon_collection_sel);
                            } else {
                                ToastUtil.showToast(activity, "已取消收藏");
                                product.setIs_collect("0");
                                v.setImageResource(R.drawable.icon_collection_nor);
                            }
                        } else {
                            // A null or unsuccessful result is reported through NetUtil, and the
                            // bean and icon keep their previous state.
                            NetUtil.showResponseErrorMessage(activity, responseResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Providing an error consumer stops a failed request from reaching RxJava as
                    // an unhandled error. The bean and icon stay unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


}
