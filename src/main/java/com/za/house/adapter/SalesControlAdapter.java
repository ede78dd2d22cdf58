/*
 * Shows a sales grid with one RecyclerView row per floor: the floor label comes from the list
 * given to addMapString and the rooms come from that row's JSONArray. Each room is parsed into a
 * SaleRoomListBean and shown as a GridView cell, styled by its status. A tap on a room builds and
 * shows a SalesControlDialog for that room. The labels must be set before rows bind and must hold
 * an entry for every row position.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.za.house.R;
import com.za.house.model.SaleRoomListBean;
import com.za.house.ui.widget.popupwindow.SalesControlDialog;

import java.util.List;

public class SalesControlAdapter extends RecyclerArrayAdapter<JSONArray> {
    SalesControlDialog.Builder dialog;
    List<String> layerList;

    public SalesControlAdapter(Context context) {
        super(context);
    }

    /**
     * The labels run parallel to the items, indexed by adapter position; the list is stored as
     * passed and replaces any earlier one.
     */
    public void addMapString(List<String> data) {
        layerList = data;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SalesControlHolder(parent);
    }

    class SalesControlHolder extends BaseViewHolder<JSONArray> {
        /**
         * Views are found from the inflated item layout while the holder's fields are initialised.
         */
        TextView tv_layer = $(R.id.tv_layer);
        GridView gv = $(R.id.gv);

        public SalesControlHolder(ViewGroup parent) {
            super(parent, R.layout.item_sales_control);
        }

        @Override
        public void setData(JSONArray data) {
            super.setData(data);
            // Reads the label at this holder's adapter position, so layerList needs at least as
            // many entries as there are bound rows.
            tv_layer.setText(layerList.get(getAdapterPosition()).toString());

            // Turns the raw array back into text and then into typed beans, one per room; the grid
            // below and the click handler share this list.
            final List<SaleRoomListBean> list = JSON.parseArray(data.toJSONString(), SaleRoomListBean.class);

            gv.setAdapter(new CommonAdapter<SaleRoomListBean>(getContext(), list, R.layout.item_sales_control_item) {
                @Override
                public void convert(ViewHolder holder, SaleRoomListBean item, int position) {
                    TextView tv = (TextView) holder.getView(R.id.tv_room);
                    tv.setText(item.getRoom());

                    // Status 0 gets the white background and the city_section text color; any
                    // other status gets the main background and keeps its current text color.
                    if (item.getStatus() == 0) {
                        tv.setBackgroundResource(R.drawable.selector_bg_white);
                        tv.setTextColor(SalesControlHolder.this.getContext().getResources().getColor(R.color.city_section));
                    } else {
                        tv.setBackgroundResource(R.drawable.selector_bg_main);
                    }
                }
            });

            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each tap builds a new dialog for the room at the tapped index and keeps it
                    // in the adapter-wide field, replacing the previous one.
                    dialog = new SalesControlDialog.Builder(getContext(), list.get(position));
                    dialog.create().show();
                }
            });
        }
    }

}
