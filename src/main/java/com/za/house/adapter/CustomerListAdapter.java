/*
 * Shows the customer list through AbsBaseAdapter, with the same layout as CustomerAdapter. A row
 * shows the name, the phone in parentheses, the status, the project, the commission, up to three
 * change lines, a progress bar and a call icon. Status codes 2 and 9 use the plain drawable with
 * section_more text; other codes use main_color. Tapping the call icon opens the dialer with the
 * number filled in.
 */
package com.za.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.CustomerListNewBean;

import java.util.List;

/**
 * 我的客户列表
 */

public class CustomerListAdapter extends AbsBaseAdapter<CustomerListNewBean> {


    public CustomerListAdapter(Context context) {
        super(context, R.layout.item_list_customer);
    }

    @Override
    public void bindDatas(Context context, ViewHolder holder, int position, CustomerListNewBean data, List<CustomerListNewBean> datas) {

        LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);

        // These lookups go through the ViewHolder cache, so only the first bind of each row calls
        // findViewById.
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_phone = (TextView) holder.getView(R.id.tv_phone);
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        TextView tv_project_name = (TextView) holder.getView(R.id.tv_project_name);
        TextView tv_yj = (TextView) holder.getView(R.id.tv_yj);

        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressBar);

        ImageView iv_call = (ImageView) holder.getView(R.id.iv_call);

        TextView tv_change_content1 = (TextView) holder.getView(R.id.tv_change_content1);
        TextView tv_change_content2 = (TextView) holder.getView(R.id.tv_change_content2);
        TextView tv_change_content3 = (TextView) holder.getView(R.id.tv_change_content3);

        tv_name.setText(data.getC_name());
        tv_phone.setText("(" + data.getMobile() + ")");
        tv_status.setText(data.getStatus_name());
        tv_project_name.setText(data.getPname());
        tv_yj.setText(data.getCommission());

        tv_change_content1.setText(data.getChange_content1());
        tv_change_content2.setText(data.getChange_content2());
        // The third line is shown only when it is non-null and non-empty. Otherwise it is cleared
        // and hidden with GONE, so its space collapses and a recycled row does not keep old text.
        if (data.getChange_content3() != null && !data.getChange_content3().equals("")) {
            tv_change_content3.setText(data.getChange_content3());
            tv_change_content3.setVisibility(View.VISIBLE);
        } else {
            tv_change_content3.setText("");
            tv_change_content3.setVisibility(View.GONE);
        }


        // The max comes before the progress because the bar clamps progress to its current max.
        // With an old max of 5, setting progress 8 first would leave it at 5 under a new max of
        // 10.
        progressBar.setMax(data.getWhole_progress());
        progressBar.setProgress(data.getProgress());


        int status = data.getStatus();
        // Only 2 and 9 take the plain branch here; status 14 is highlighted in this adapter,
        // unlike in CustomerAdapter.
        if ((status != 2) && (status != 9)) {
            tv_status.setTextColor(context.getResources().getColor(R.color.main_color));
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.view_custom_progress_bar));

        } else {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.view_custom_progress_bar_nor));
            tv_status.setTextColor(context.getResources().getColor(R.color.section_more));
        }

        // Each bind installs a listener that captures the current bean, replacing the listener a
        // recycled row had.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tell = data.getMobile().toString();
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // In this block, data refers to the Uri and no longer to the bean.
                    Uri data = Uri.parse("tel:" + tell);
                    intent.setData(data);
                    // NEW_TASK lets startActivity run from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Errors such as no dialer app are printed and otherwise ignored.
                    e.printStackTrace();
                }
            }
        });


    }


}
