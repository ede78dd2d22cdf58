/*
 * Binds customer records into a RecyclerArrayAdapter list with one CustomerHolder per row. A row
 * shows the name, the phone in parentheses, the status, the project, the commission, up to three
 * change lines, a progress bar and a call button. Status codes 2, 9 and 14 use the plain progress
 * drawable with section_more text; every other code uses main_color with the regular drawable.
 * Tapping the call icon opens the dialer with the customer's number filled in.
 */
package com.za.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.CustomerListNewBean;

/**
 * 我的客户列表
 */

public class CustomerAdapter extends RecyclerArrayAdapter<CustomerListNewBean> {

    /**
     * Used for colours, drawables and starting the dialer.
     */
    Context context;

    public CustomerAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerHolder(parent);
    }

    /**
     * Views are resolved once when the holder is created. setData rewrites every one of them, so
     * nothing from a previous customer stays on a recycled row.
     */
    class CustomerHolder extends BaseViewHolder<CustomerListNewBean> {
        TextView tv_name = $(R.id.tv_name);
        TextView tv_phone = $(R.id.tv_phone);
        TextView tv_status = $(R.id.tv_status);
        TextView tv_project_name = $(R.id.tv_project_name);
        TextView tv_yj = $(R.id.tv_yj);

        ProgressBar progressBar = $(R.id.progressBar);

        ImageView iv_call = $(R.id.iv_call);

        TextView tv_change_content1=$(R.id.tv_change_content1);
        TextView tv_change_content2=$(R.id.tv_change_content2);
        TextView tv_change_content3=$(R.id.tv_change_content3);

        public CustomerHolder(ViewGroup parent) {
            super(parent, R.layout.item_list_customer);

        }

        @Override
        public void setData(final CustomerListNewBean data) {
            super.setData(data);

            tv_name.setText(data.getC_name());
            tv_phone.setText("(" + data.getMobile() + ")");
            tv_status.setText(data.getStatus_name());
            tv_project_name.setText(data.getPname());
            tv_yj.setText(data.getCommission());

            tv_change_content1.setText(data.getChange_content1());
            tv_change_content2.setText(data.getChange_content2());
            // The third line is shown only when it is non-null and non-empty. Otherwise it is
            // cleared and set to GONE, so its space collapses and a recycled row loses the
            // previous customer's text.
            if(data.getChange_content3()!=null&&!data.getChange_content3().equals("")){
                tv_change_content3.setText(data.getChange_content3());
                tv_change_content3.setVisibility(View.VISIBLE);
            }else {
                tv_change_content3.setText("");
                tv_change_content3.setVisibility(View.GONE);
            }




            // The max is set before the progress because the bar clamps progress to its current
            // max. With an old max of 5, progress 8 set first would stop at 5 even though the new
            // max is 10.
            progressBar.setMax(data.getWhole_progress());
            progressBar.setProgress(data.getProgress());


            int status=data.getStatus();
            // Every status other than 2, 9 and 14 takes this highlighted branch.
            if((status != 2) && (status != 9) && (status != 14)){
                tv_status.setTextColor(context.getResources().getColor(R.color.main_color));
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.view_custom_progress_bar));

            }else {
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.view_custom_progress_bar_nor));
                tv_status.setTextColor(context.getResources().getColor(R.color.section_more));
            }

            // A new listener on each bind captures the current bean, replacing the one left from
            // the row's previous customer.
            iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tell = data.getMobile().toString();
                    try {
                        // ACTION_DIAL only fills in the dialer and does not place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Inside this block, data is the Uri and no longer the bean.
                        Uri data = Uri.parse("tel:" + tell);
                        intent.setData(data);
                        // NEW_TASK lets startActivity work when the stored context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Failures such as no dialer app being available are printed and otherwise
                        // ignored.
                        e.printStackTrace();
                    }
                }
            });
        }
    }


}
