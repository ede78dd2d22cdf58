/*
 * Shows Product entries as rows with a cover image, name, up to three tags, tab-joined categories
 * and a commission, and lets the user drop an entry from the list. Each row's icon carries its
 * position as a tag. A tap on the icon opens a confirmation dialog. Confirming calls setCollect
 * with 0 and removes the entry from dataList at once, without waiting for the reply. The request
 * runs on the io scheduler, and its result is shown as a toast on the main thread.
 */
package com.za.house.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.Product;
import com.za.house.network.NetUtil;
import com.za.house.network.connector.CommonConnector;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.rxjava.RxjavaUtil;
import com.za.house.ui.base.BaseRefreshAdapter;
import com.za.house.util.ImageLoaderUtils;
import com.za.house.util.ToastUtil;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollectHouseAdapter extends BaseRefreshAdapter implements View.OnClickListener {

    /**
     * Set only by the two-argument constructor. Rows, the dialog, the request and the toasts all
     * use it, so the one-argument constructor leaves it null.
     */
    private Activity activity;
    public CollectHouseAdapter(List dataList) {
        super(dataList);
    }

    public CollectHouseAdapter(Activity from, List dataList) {
        super(dataList);
        this.activity=from;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;
        // A new row looks up its views once and keeps them in a ViewHolder stored as the row's
        // tag, and a recycled row takes the holder back from that tag. The adapter itself is the
        // click listener of every row's icon, so onClick tells rows apart only by the icon's tag.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_house_collection, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_brand = (TextView) convertView.findViewById(R.id.tv_brand);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_text02= (TextView) convertView.findViewById(R.id.tv_brand01);
            holder.tv_text03= (TextView) convertView.findViewById(R.id.tv_brand02);
            holder.tv_commission= (TextView) convertView.findViewById(R.id.tv_commission);
            holder.iv_cellect= (ImageView) convertView.findViewById(R.id.cb_collection);
            holder.iv_cellect.setOnClickListener(this);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // recycled rows must point at the position they currently show
        holder.iv_cellect.setTag(position);
        // With a null dataList the row is returned as inflated or recycled, still showing whatever
        // text it held before.
        if(dataList != null){

            Product product=(Product)dataList.get(position);
            holder.tv_title.setText(product.getName());
            List<String> tagsIdList=product.getTagsIdList();
            // At most three tags are shown. Entries 0, 1 and 2 go to tv_brand, tv_text02 and
            // tv_text03, and further entries are ignored. All three are hidden first, so a null
            // entry or a missing tag stays hidden on a recycled row.
            holder.tv_brand.setVisibility(View.GONE);
            holder.tv_text02.setVisibility(View.GONE);
            holder.tv_text03.setVisibility(View.GONE);
            if (tagsIdList!=null&&tagsIdList.size()>0) {

                String tag01=tagsIdList.get(0);
                if (tag01!=null) {
                    holder.tv_brand.setText(tag01);
                    holder.tv_brand.setVisibility(View.VISIBLE);
                }
                if (tagsIdList.size()>1) {
                    String tag02=tagsIdList.get(1);
                    if (tag02!=null) {
                        holder.tv_text02.setText(tag02);
                        holder.tv_text02.setVisibility(View.VISIBLE);
                    }
                }
                if (tagsIdList.size()>2) {
                    String tag03=tagsIdList.get(2);
                    if (tag03!=null) {
                        holder.tv_text03.setText(tag03);
                        holder.tv_text03.setVisibility(View.VISIBLE);
                    }
                }
            }
            List<String> catId=product.getCatId();
            // A tab follows each category, so ["A", "B"] gives "A\tB\t" with a trailing tab. A
            // null or empty list gives "", which also clears text left on a recycled row.
            StringBuilder sb=new StringBuilder();
            if (catId!=null&&catId.size()>0) {
                for (int i=0;i<catId.size();i++) {
                    sb.append(catId.get(i));
                    sb.append("\t");
                }
            }
            holder.tv_type.setText(sb.toString());
            holder.tv_commission.setText(product.getCommission());
            ImageLoaderUtils.displayImage(activity, holder.imageView, product.getCoverImg());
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
        ImageView iv_cellect;
    }

    @Override
    public void onClick(View v) {
        // getView stored the position as an Integer tag, and it is unboxed here. It is read now
        // and captured as final, so the dialog button acts on the row that was tapped even though
        // it runs later.
        final int position=(int)v.getTag();
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("是否确认取消收藏？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (dataList!=null) {
                            // The id is read before the entry is removed. remove gets an int, so
                            // the overload that removes by index is chosen: with five rows,
                            // confirming row 2 drops index 2, and rows 3 and 4 become 2 and 3.
                            // notifyDataSetChanged then rebinds the rows so their icons get their
                            // new positions as tags.
                            Product product=(Product)dataList.get(position);
                            setCollect(product.getId(),0);
                            dataList.remove(position);
                            notifyDataSetChanged();

                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        }).create().show();
    }

    /**
     * pid is the product id and cellect the state to send; 1 is reported as collected and any
     * other value as uncollected. The request from CommonConnector.setCollection goes with the
     * emitter to RxjavaUtil.requestNormalAndComplete on the io scheduler, and the reply is handled
     * on the main thread.
     */
    public void setCollect(final int pid, final int cellect){
        RxjavaUtil.getFlowableInstance(new FlowableOnSubscribe<ResponseResult>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseResult> e) throws Exception {
                RxjavaUtil.requestNormalAndComplete(e, CommonConnector.setCollection(activity, pid, cellect));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseResult>() {
            @Override
            public void accept(ResponseResult responseResult)
                    throws Exception {
                // A null or unsuccessful response goes to NetUtil.showResponseErrorMessage. Either
                // way, the entry removed in onClick is not put back.
                if (null != responseResult && responseResult.isSuccess()) {
                    if (cellect==1) {
                        ToastUtil.showToast(activity, "收藏成功");
                    }else {
                        ToastUtil.showToast(activity, "已取消收藏");
                    }
                } else {
                    NetUtil.showResponseErrorMessage(activity, responseResult);
                }
            }
        }, new Consumer<Throwable>() {
            // Errors from the request are consumed with no message and no change to the list.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }
}
