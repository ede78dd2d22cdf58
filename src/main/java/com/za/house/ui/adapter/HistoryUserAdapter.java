/*
 * Supplies rows inflated from item_history_user through the application context. getView binds no
 * data, so each row shows the layout as inflated.
 */
package com.za.house.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.ZtHouseApplication;
import com.za.house.ui.base.BaseRefreshAdapter;

import java.util.List;

public class HistoryUserAdapter extends BaseRefreshAdapter {

    public HistoryUserAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a null convertView leads to inflation. A recycled row is returned unchanged and
        // gets no tag.
        if (convertView == null) {
            new ViewHolder();
            convertView = LayoutInflater.from(ZtHouseApplication.context).inflate(R.layout.item_history_user, null);
        }
        return convertView;
    }

    public static class ViewHolder {

        private TextView tv_title;
        private TextView tv_type;
        private CheckBox cb_check;
    }
}
