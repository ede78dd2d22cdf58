/*
 * Shows posters as an image and name in a RecyclerView and opens a detail screen when one is
 * tapped. setData swaps in the list and refreshes. Each ViewHolder listens for clicks on its whole
 * row, looks up the poster at its current adapter position and starts PosterDetailActivity with
 * it.
 */
package com.za.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.za.house.R;
import com.za.house.model.PosterInfo;
import com.za.house.view.PosterDetailActivity;

import java.util.List;

public class PosterItemAdapter extends RecyclerView.Adapter<PosterItemAdapter.ViewHolder> {

    /**
     * Null until setData runs, and getItemCount reports zero while it is null.
     */
    private List<PosterInfo> mData;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent but not attached, so the layout params in item_poster apply.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PosterInfo item = mData.get(position);
        Glide.with(holder.imageView.getContext())
                .load(item.getPoster())
                .into(holder.imageView);
        holder.tvTitle.setText(item.getName());
    }

    public void setData(List<PosterInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView imageView;
        private TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The current adapter position picks the poster rather than the position from binding,
            // so a row moved by a refresh opens its own item.
            int position = getAdapterPosition();
            PosterInfo item = mData.get(position);
            Context context = v.getContext();
            Intent intent = new Intent(context, PosterDetailActivity.class);
            // The whole PosterInfo goes in under the key id, so PosterInfo has to be Serializable
            // or Parcelable for this putExtra overload.
            intent.putExtra("id", item);
            context.startActivity(intent);
        }
    }
}
