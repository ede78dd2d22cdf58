/*
 * Draws a customer order's status history as a vertical timeline through AbsBaseAdapter. Each row
 * shows the status name, the time in parentheses and a state dot. The row's place in the whole
 * list decides its look: the first row, or a sole row, is highlighted with main_color and the
 * first dot image, while later rows use text_main and the second dot. The connecting line is
 * hidden on the last row.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.CustomerCheckBean;

import java.util.List;

/**
 * 客户订单列表适配器
 */

public class CustomerCheckListAdapter extends AbsBaseAdapter<CustomerCheckBean> {


    public CustomerCheckListAdapter(Context context) {
        super(context, R.layout.item_list_customer_check);
    }

    @Override
    public void bindDatas(Context context, ViewHolder holder, int position, CustomerCheckBean item, List<CustomerCheckBean> datas) {
        View ll_ver_line = holder.getView(R.id.ll_ver_line);
        TextView tv_status_name = (TextView) holder.getView(R.id.tv_status_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);

        ImageView iv_state = (ImageView) holder.getView(R.id.iv_state);

        // Checked in this order. For a list of three, row 0 is highlighted with its line, row 1 is
        // plain with its line, and row 2 is plain with no line. A single row is highlighted and
        // has no line.
        if (datas.size() == 1) {
            // INVISIBLE rather than GONE, so the line's space is kept and the dot stays aligned
            // with the rows above.
            ll_ver_line.setVisibility(View.INVISIBLE);
            tv_status_name.setTextColor(context.getResources().getColor(R.color.main_color));
            iv_state.setImageResource(R.drawable.customer_details_progresspoint);
        } else if (position == 0) {
            ll_ver_line.setVisibility(View.VISIBLE);
            tv_status_name.setTextColor(context.getResources().getColor(R.color.main_color));
            iv_state.setImageResource(R.drawable.customer_details_progresspoint);
        } else if (position == datas.size() - 1) {
            ll_ver_line.setVisibility(View.INVISIBLE);
            tv_status_name.setTextColor(context.getResources().getColor(R.color.text_main));
            iv_state.setImageResource(R.drawable.customer_details_progresspoint2);
        } else {
            ll_ver_line.setVisibility(View.VISIBLE);
            tv_status_name.setTextColor(context.getResources().getColor(R.color.text_main));
            iv_state.setImageResource(R.drawable.customer_details_progresspoint2);
        }

        tv_status_name.setText(item.getIs_status_name());
        // The time is wrapped in parentheses, for example "(" + add_time + ")".
        tv_time.setText("(" + item.getAdd_time() + ")");
    }


}
