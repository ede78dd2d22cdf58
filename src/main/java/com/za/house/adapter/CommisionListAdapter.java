/*
 * Lists commission records through AbsBaseAdapter. Each row is filled from a Commission with the
 * name, the phone in parentheses, the project, the commission and the recommendation time. The
 * status text is a single title shared by every row.
 */
package com.za.house.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.Commission;

import java.util.List;

/**
 * 带客分销  佣金列表
 */

public class CommisionListAdapter extends AbsBaseAdapter<Commission> {

    /**
     * Written as the status of every row. setTitle does not call notifyDataSetChanged, so a new
     * title appears only on rows bound after the change.
     */
    private   String title;

    public CommisionListAdapter(Context context) {
        super(context, R.layout.item_list_commision);
    }

    @Override
    public void bindDatas(Context context, ViewHolder holder, int position, Commission item, List<Commission> datas) {

        LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);

        TextView tv_name=(TextView)holder.getView(R.id.tv_name);
        TextView tv_phone=(TextView)holder.getView(R.id.tv_phone);
        TextView tv_status=(TextView)holder.getView(R.id.tv_status);
        TextView tv_project_name=(TextView)holder.getView(R.id.tv_project_name);
        TextView tv_yj=(TextView)holder.getView(R.id.tv_yj);
        TextView tv_tjsj=(TextView)holder.getView(R.id.tv_tjsj);

        tv_name.setText(item.getName());
        // Wraps the number in parentheses; a null mobile would show as "(null)".
        tv_phone.setText("("+item.getMobile()+")");
        tv_project_name.setText(item.getPname());
        tv_yj.setText(item.getCommission());
        tv_tjsj.setText(item.getTj_time());
        tv_status.setText(title);

    }

    public void setTitle(String title) {
        this.title = title;
    }
}
