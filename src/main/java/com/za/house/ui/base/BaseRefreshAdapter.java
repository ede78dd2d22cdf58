/*
 * Base list adapter over a List supplied by the caller, with helpers that append items, replace
 * all items or empty the list, each followed by a redraw.
 */
package com.za.house.ui.base;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseRefreshAdapter<T> extends BaseAdapter {
    public List<T> getDataList() {
        return dataList;
    }

    public List<T> dataList;

    public BaseRefreshAdapter(List<T> dataList) {
        this.dataList = dataList;


    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        if (dataList.size() < 0) return null;
        return dataList == null ? null : dataList.get(position);
    }

    public void addData(List<T> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // If dataList is null, the appended items are dropped, so a non-empty resetData must come
        // first.
        if (dataList != null) {
            dataList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public void resetData(List<T> dataList) {
        if (dataList == null || dataList.size() == 0) {
            // Null or empty input leaves dataList null, so getCount reports 0.
            this.dataList = null;
            this.notifyDataSetChanged();
        } else {
            // The old list object is emptied before the new one is adopted, so any other holder of
            // that list sees it cleared.
            if (this.dataList != null) this.dataList.clear();
            this.dataList = dataList;
            this.notifyDataSetChanged();
        }
    }
    public void clear(){
        if (dataList!=null){
            dataList.clear();
            // Adding the list to itself after clearing adds nothing, so the list ends empty.
            dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
}
