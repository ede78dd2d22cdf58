/*
 * Renders a customer's progress entries as a vertical timeline, one RecyclerArrayAdapter row per
 * ListBeanX. The adapter only creates holders, and each holder binds its own row in setData. It
 * picks the connecting line, the title colour and the point icon by comparing its adapter position
 * with the total data size. It then fills in the status name, the time and, for status 2, a
 * remark. When an entry carries more than one nested record, their texts replace the time line.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.CustomerDetailsNewBean;

public class CustomerProgressAdapter extends RecyclerArrayAdapter<CustomerDetailsNewBean.ListBeanX> {
    public CustomerProgressAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerProgressHolder(parent);
    }

    /**
     * Looks up its views once through $ when the holder is built from the item_list_customer_check
     * layout, so setData only updates them.
     */
    class CustomerProgressHolder extends BaseViewHolder<CustomerDetailsNewBean.ListBeanX> {
        View llVerLine = $(R.id.ll_ver_line);
        TextView tvName= (TextView) $(R.id.tv_status_name);
        TextView tvTime= (TextView) $(R.id.tv_time);
        TextView tv_remark= (TextView) $(R.id.tv_remark);
        ImageView ivState = (ImageView) $(R.id.iv_state);
        public CustomerProgressHolder(ViewGroup parent) {
            super(parent, R.layout.item_list_customer_check);
        }

        @Override
        public void setData(CustomerDetailsNewBean.ListBeanX data) {
            super.setData(data);
            // The style branches take position 1 as the first entry and position dataSize as the
            // last, and a single entry overrides both. With three entries, position 1 gets the
            // main colour, the filled point and a visible line. Position 2 gets text_main, the
            // plain point and the line. Position 3 gets the plain point with the line hidden.
            int dataSize = getAllData().size();
            int index = getAdapterPosition();
            if (dataSize == 1) {//只有一条状态
                llVerLine.setVisibility(View.INVISIBLE);
                tvName.setTextColor(getContext().getResources().getColor(R.color.main_color));
                ivState.setImageResource(R.drawable.customer_details_progresspoint);
            } else if (1 == index) { //进度第一条
                llVerLine.setVisibility(View.VISIBLE);
                tvName.setTextColor(getContext().getResources().getColor(R.color.main_color));
                ivState.setImageResource(R.drawable.customer_details_progresspoint);
            } else if (index == dataSize) { //进度最后一条
                llVerLine.setVisibility(View.INVISIBLE);
                tvName.setTextColor(getContext().getResources().getColor(R.color.text_main));
                ivState.setImageResource(R.drawable.customer_details_progresspoint2);
            } else {
                llVerLine.setVisibility(View.VISIBLE);
                tvName.setTextColor(getContext().getResources().getColor(R.color.text_main));
                ivState.setImageResource(R.drawable.customer_details_progresspoint2);
            }
            tvName.setText(data.getIs_status_name());
            tvTime.setText("(" +data.getAdd_time()+ ")");
            // A reason is shown only for status 2, and a remark equal to the text "null" counts as
            // absent, the same as an empty one. Other entries show no reason.
            tv_remark.setText("");
            if (data.getStatus() == 2) {
                if(data.getRemark() != null && !data.getRemark().equals("null") && !data.getRemark().equals("")){
                    tv_remark.setText("原因：" + data.getRemark());
                }
            }
            // With exactly one nested record the bracketed add time stays. With two records whose
            // contstr values are a and b, the time view shows (a) and (b), each followed by a line
            // break.
            if (data.getList() != null && data.getList().size() > 1) {
                String str = "";
                for (int i = 0; i < data.getList().size(); i++) {
                    str += "(" + data.getList().get(i).getContstr() + ")\n";
                }
                tvTime.setText(str);
            }
        }
    }
}
