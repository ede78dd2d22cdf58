// Stand-in for LRecyclerView's OnItemClickListener (library not available here).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
