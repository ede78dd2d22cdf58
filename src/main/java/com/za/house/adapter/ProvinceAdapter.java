/*
 * Lists provinces, each row showing the province name and a grid of its cities. A tapped city is
 * passed to an OnSelectCityListener.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.City;
import com.za.house.model.Province;

import java.util.List;

public class ProvinceAdapter extends AbsBaseAdapter<Province> {
    public ProvinceAdapter(Context context) {
        super(context, R.layout.item_list_province);
    }

    @Override
    public void bindDatas(Context context, ViewHolder holder, int position, Province bean, List<Province> beans) {
        TextView tvProvinceName = (TextView) holder.getView(R.id.tv_province_name);
        GridView gridView = (GridView) holder.getView(R.id.gridview);
        tvProvinceName.setText(bean.getProvince());
        // Each bind creates a new CityListAdapter for this province's cities, so a recycled row
        // never keeps a previous province's list.
        CityListAdapter cityListAdapter = new CityListAdapter(context);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = (City) parent.getItemAtPosition(position);
                // The listener is read at tap time, so one set after binding still receives
                // cities. With none set, the tap is ignored.
                if (listener != null) {
                    listener.getCity(city);
                }
            }
        });
        List<City> cityList = bean.getCityList();
        gridView.setAdapter(cityListAdapter);
        cityListAdapter.setDatas(cityList);
    }

    /**
     * Callback that receives the city picked from any province's grid.
     */
    public interface OnSelectCityListener {
        void getCity(City city);
    }

    private OnSelectCityListener listener;

    public void setOnSelectCityListener(OnSelectCityListener listener) {
        this.listener = listener;
    }
}
