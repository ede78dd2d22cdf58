// Stand-in for LRecyclerView's OnLoadMoreListener (library not available here).
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
