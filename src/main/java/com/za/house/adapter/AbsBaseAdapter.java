/*
 * Provides a generic base for list adapters: a subclass gives a layout resource and implements
 * bindDatas, and the base keeps the item list, reports count and ids, and recycles rows. getView
 * inflates the layout only when no recycled view is offered and stores a ViewHolder as that row's
 * tag. It then calls bindDatas with the item at that position and the whole list. The ViewHolder
 * caches findViewById results by id, so later binds of a recycled row skip the lookup.
 */
package com.za.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抽象适配器
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {

    /**
     * Used to inflate rows and passed on to bindDatas.
     */
    private Context context;

    /**
     * Starts empty. setDatas keeps the caller's list itself rather than a copy, so later addDatas,
     * clearDatas and delete change that caller's list.
     */
    private List<T> datas;

    /**
     * Layout resource inflated once for each newly created row.
     */
    private int resid;

    public AbsBaseAdapter(Context context, int resid) {
        super();
        this.context = context;
        this.resid = resid;
        datas = new ArrayList<>();
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    public void delete(int pos) {
        datas.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, set through setDatas(null), counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows before it are added or
        // deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            // A recycled row still carries the ViewHolder stored as its tag when it was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null root, so it is not attached here; ListView adds it to the
            // parent itself.
            convertView = View.inflate(context, resid, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        bindDatas(context, viewHolder, position, datas.get(position), datas);
        return convertView;
    }

    public abstract void bindDatas(Context context, ViewHolder holder, int position, T t, List<T> datas);

    /**
     * Kept per row and reused while that row is recycled, so its cache stays valid for the same
     * inflated layout.
     */
    public class ViewHolder {
        private Map<Integer, View> mapCache = new HashMap<>();
        private View layoutView;

        public ViewHolder(View layoutView) {
            this.layoutView = layoutView;
        }

        public View getView(int id) {
            View view = null;
            // Any result is cached, including null. A missing id is therefore searched once and
            // then returns null from the map.
            if (mapCache.containsKey(id)) {
                view = mapCache.get(id);
            } else {
                view = layoutView.findViewById(id);
                mapCache.put(id, view);
            }
            return view;
        }
    }
}
