/*
 * Shows BuildingListBean entries as rows, each with a collect icon that toggles the building's
 * collected state. getView stores the bound bean as the icon's tag and picks the icon from
 * is_collect. onClick sends a logged-out user to LoginActivity and otherwise asks setCollect for
 * the opposite state. After a successful reply, setCollect updates both the bean and the tapped
 * icon, so a later rebind of that bean draws the same state.
 */
package com.za.house.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.BuildingListBean;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.CommonConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.LoginActivity;
import com.za.house.ui.base.BaseRefreshAdapter;
import com.za.house.util.ActivityToUtil;
import com.za.house.util.ImageLoaderUtils;
import com.za.house.util.LoginUtils;
import com.za.house.util.ToastUtil;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HouseListAdapter extends BaseRefreshAdapter implements View.OnClickListener {

    /**
     * Set only by the two-argument constructor. It is used to inflate rows, load images, check
     * login, start LoginActivity, send requests and show toasts.
     */
    private Activity activity;

    public HouseListAdapter(List dataList) {
        super(dataList);
    }

    public HouseListAdapter(Activity from, List dataList) {
        super(dataList);
        activity = from;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row looks up its views once into a ViewHolder kept as the row's tag. The adapter
        // is the one click listener for every row's collect icon.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_list_building, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_brand = (TextView) convertView.findViewById(R.id.tv_brand);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_text02 = (TextView) convertView.findViewById(R.id.tv_brand01);
            holder.tv_text03 = (TextView) convertView.findViewById(R.id.tv_brand02);
            holder.tv_commission = (TextView) convertView.findViewById(R.id.tv_commission);
            holder.rb_collect = (ImageView) convertView.findViewById(R.id.iv_collection);
            holder.rb_collect.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (dataList != null) {
            BuildingListBean building = (BuildingListBean) dataList.get(position);
            holder.tv_title.setText(building.getName());
            List<String> tagsList = building.getTagList();
            // At most three tags are shown, in tv_brand, tv_text02 and tv_text03. All three are
            // hidden first, so null entries and missing tags stay hidden on a recycled row.
            holder.tv_brand.setVisibility(View.GONE);
            holder.tv_text02.setVisibility(View.GONE);
            holder.tv_text03.setVisibility(View.GONE);
            if (tagsList != null && tagsList.size() > 0) {

                String tag01 = tagsList.get(0);
                if (tag01 != null) {
                    holder.tv_brand.setText(tag01);
                    holder.tv_brand.setVisibility(View.VISIBLE);
                }
                if (tagsList.size() > 1) {
                    String tag02 = tagsList.get(1);
                    if (tag02 != null) {
                        holder.tv_text02.setText(tag02);
                        holder.tv_text02.setVisibility(View.VISIBLE);
                    }
                }
                if (tagsList.size() > 2) {
                    String tag03 = tagsList.get(2);
                    if (tag03 != null) {
                        holder.tv_text03.setText(tag03);
                        holder.tv_text03.setVisibility(View.VISIBLE);
                    }
                }
            }
            List<String> catList = building.getCatList();
            StringBuilder sb = new StringBuilder();
            // A tab follows each category, so ["A", "B", "C"] gives "A\tB\tC\t". A null or empty
            // list sets "", which clears text on a recycled row.
            if (catList != null && catList.size() > 0) {
                for (int i = 0; i < catList.size(); i++) {
                    sb.append(catList.get(i));
                    sb.append("\t");
                }
            }
            holder.tv_type.setText(sb.toString());
            holder.tv_commission.setText(building.getCommission());
            ImageLoaderUtils.displayImage(activity, holder.imageView, building.getCover_img());
            // is_collect is a string. "1" shows the selected icon and any other value, null
            // included, shows the normal one.
            if ("1".equals(building.getIs_collect())) {
                holder.rb_collect.setImageResource(R.drawable.icon_collection_sel);
            } else {
                holder.rb_collect.setImageResource(R.drawable.icon_collection_nor);
            }
            // The tag is the bean itself rather than a position, so onClick reaches the entry
            // without indexing dataList. With a null dataList the tag keeps its old value, which
            // is null on a new row, and onClick skips a null tag.
            holder.rb_collect.setTag(building);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_title;
        TextView tv_type;
        TextView tv_brand;
        TextView tv_text02;
        TextView tv_text03;
        TextView tv_commission;
        ImageView imageView;
        ImageView rb_collect;
    }

    @Override
    public void onClick(View v) {

        // Login is checked when the icon is tapped. A logged-out tap only opens LoginActivity and
        // sends nothing.
        if (!LoginUtils.isLogin(activity)) {
            ActivityToUtil.ActivityTo(activity, LoginActivity.class);
        } else {
            BuildingListBean building = (BuildingListBean) v.getTag();
            if (building != null) {
                // The requested state is the opposite of the current one: is_collect "1" sends 0,
                // and "0", null or any other value sends 1.
                setCollect(building.getId(), "1".equals(building.getIs_collect()) ? 0 : 1, building, ((ImageView)v));
            }
        }
    }

    /**
     * pid is the building id and cellect the state to send, 1 to collect or 0 to uncollect.
     * product and view are the bean and icon to update once the server agrees; nothing changes
     * before the reply.
     */
    public void setCollect(final int pid, final int cellect, final BuildingListBean product, final ImageView view) {
        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> e) throws Exception {
                RxjavaUtil.requestNormalAndComplete(e, CommonConnector.setCollection(activity, pid, cellect));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseResult>() {
            @Override
            public void accept(ResponseResult responseResult)
                    throws Exception {
                if (null != responseResult && responseResult.isSuccess()) {
                    if (cellect == 1) {
                        ToastUtil.showToast(activity, "收藏成功");
                        // The bean is set to match what was sent, so getView picks the same icon
                        // when the row is bound again. Example: a building with is_collect "0"
                        // sends 1, and a successful reply turns it into "1" with the selected
                        // icon.
                        product.setIs_collect("1");
                        view.setImageResource(R.drawable.icon_collection_sel);
                    } else {
                        ToastUtil.showToast(activity, "已取消收藏");
                        product.setIs_collect("0");
                        view.setImageResource(R.drawable.icon_collection_nor);
                    }
                } else {
                    // An unsuccessful or null response leaves both the bean and the icon as they
                    // were.
                    NetUtil.showResponseErrorMessage(activity, responseResult);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // After an error every row is rebound from its bean, and the bean's is_collect was
                // not changed.
                notifyDataSetChanged();
            }
        });
    }
}
