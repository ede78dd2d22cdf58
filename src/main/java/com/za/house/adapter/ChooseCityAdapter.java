/*
 * Lists cities to choose from, showing each CityListBean's region name in tv_content of
 * item_list_choose_city; inflation, recycling and view lookup come from AbsBaseAdapter.
 */
package com.za.house.adapter;

import android.content.Context;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.CityListBean;

import java.util.List;

public class ChooseCityAdapter extends AbsBaseAdapter<CityListBean> {

    public ChooseCityAdapter(Context context) {
        super(context, R.layout.item_list_choose_city);
    }

    @Override
    public void bindDatas(Context context, ViewHolder holder, int position, CityListBean item, List<CityListBean> datas) {


        TextView tv_content=(TextView)holder.getView(R.id.tv_content);
        tv_content.setText(item.getRegion_name());

    }
}
