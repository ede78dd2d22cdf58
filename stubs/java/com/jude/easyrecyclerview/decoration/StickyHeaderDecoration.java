// Stand-in for EasyRecyclerView's StickyHeaderDecoration (library not available here): only the
// adapter interface the app implements; nothing in the app builds the decoration itself.
package com.jude.easyrecyclerview.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class StickyHeaderDecoration {

    public interface IStickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(T viewholder, int position);
    }
}
