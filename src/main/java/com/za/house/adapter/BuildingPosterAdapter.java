/*
 * Shows posters grouped by region. Each outer RecyclerView row holds a region title and a nested
 * three-column grid, whose PosterItemAdapter receives that region's poster list. The nested layout
 * manager and adapter are created once per ViewHolder and reused across rebinds, so binding only
 * swaps the title and the data.
 */
package com.za.house.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.za.house.R;
import com.za.house.model.PosterListInfo;

import java.util.List;

public class BuildingPosterAdapter extends RecyclerView.Adapter<BuildingPosterAdapter.ViewHolder> {
    /**
     * Null until setData is called; getItemCount treats null as no rows.
     */
    private List<PosterListInfo> mData;

    public void setData(List<PosterListInfo> mData) {
        // Keeps the given list, not a copy, and redraws every row.
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params apply. attachToRoot is false because
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_poster_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PosterListInfo info = mData.get(position);
        // Reuses the holder's nested adapter, so a recycled row shows the new region's posters
        // without building a new grid.
        holder.posterItemAdapter.setData(info.getPoster_list());
        holder.tvTitle.setText(info.getRegion_name());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private RecyclerView rcvPoster;

        private PosterItemAdapter posterItemAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            rcvPoster = (RecyclerView) itemView.findViewById(R.id.rcv_poster);
            // Three posters per grid row.
            rcvPoster.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));

            posterItemAdapter = new PosterItemAdapter();
            rcvPoster.setAdapter(posterItemAdapter);
        }
    }
}
