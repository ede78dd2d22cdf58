/*
 * Keeps its own row list. setDataList refills it, addAll extends it and clear empties it, and each
 * follows with the matching RecyclerView notification. Subclasses bind a row from the holder and
 * the position alone.
 */
package com.za.house.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a data list; every row inflates getLayoutId() into a SuperViewHolder.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    private LayoutInflater mInflater;

    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's root gets its layout params.
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the live list, not a copy, so edits made through it show only after the caller
     * notifies the adapter.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the rows with a copy of list; null leaves the adapter empty.
     */
    public void setDataList(Collection<T> list) {
        this.mDataList.clear();
        if (list != null) this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        if (list == null) return;
        // The old size is where the new rows start: with 5 rows and 3 added, positions 5 to 7 are
        // reported inserted. An empty list makes addAll return false, so nothing is notified.
        int lastIndex = this.mDataList.size();
        if (this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
