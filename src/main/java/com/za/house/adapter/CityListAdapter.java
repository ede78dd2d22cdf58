/*
 * Lists City items by writing each one's getReginName into tv_content of item_list_city;
 * AbsBaseAdapter supplies inflation, recycling and cached view lookup.
 */
package com.za.house.adapter;

import android.content.Context;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.City;

import java.util.List;

/**
 * 城市列表适配器
 */

public class CityListAdapter extends AbsBaseAdapter<City> {

    public CityListAdapter(Context context) {
        super(context, R.layout.item_list_city);
    }

    @Override
    public void bindDatas(Context context, ViewHolder holder, int position, City item, List<City> datas) {

        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        tv_content.setText(item.getReginName());
    }
}
