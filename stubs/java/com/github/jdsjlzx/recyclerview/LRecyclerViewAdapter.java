// Stand-in for LRecyclerView's LRecyclerViewAdapter (library not available here): the same
// wrapping adapter as LuRecyclerViewAdapter.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;

public class LRecyclerViewAdapter extends LuRecyclerViewAdapter {
    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
