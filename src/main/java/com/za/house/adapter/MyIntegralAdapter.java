/*
 * Lists point log entries with a detail text, date and points total, one row per IntegralsLogBean
 * on the item_my_integral layout. Each holder looks up its views once and fills them on every
 * bind.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.MyIntegralBean;

public class MyIntegralAdapter extends RecyclerArrayAdapter<MyIntegralBean.IntegralsLogBean> {
    public MyIntegralAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyIntegralHolder(parent);
    }

    class MyIntegralHolder extends BaseViewHolder<MyIntegralBean.IntegralsLogBean> {
        View view_bottom = $(R.id.view_bottom);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_date = (TextView) $(R.id.tv_date);
        TextView tv_integral = (TextView) $(R.id.tv_integral);
        public MyIntegralHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_integral);
        }

        @Override
        public void setData(MyIntegralBean.IntegralsLogBean data) {
            super.setData(data);
            // Hides the bottom divider only on the row whose adapter position equals the data
            // size. With five entries that is position 5, whereas the mall history lists compare
            // against size - 1.
            if (getAdapterPosition() == getAllData().size()) {
                view_bottom.setVisibility(View.GONE);
            }
            tv_title.setText(data.getDetail());
            tv_date.setText(data.getAdd_time());
            // The total is shown with the 積分 suffix, so 30 becomes 30积分.
            tv_integral.setText(data.getTotal()+"积分");
        }
    }
}
