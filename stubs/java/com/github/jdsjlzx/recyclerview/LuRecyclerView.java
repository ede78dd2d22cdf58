// Stand-in for LRecyclerView's LuRecyclerView (library not available here): a RecyclerView that
// asks its OnLoadMoreListener for more when scrolled to its last row, once until
// refreshComplete(count) or setRefreshing(false) reports the load done. A page of 0 items means
// there is no more to load, until a later page brings items again.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public class LuRecyclerView extends RecyclerView {
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private boolean noMore;

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dx > 0) {
                    checkEnd();
                }
            }
        });
    }

    private void checkEnd() {
        if (!loadMoreEnabled || loading || noMore || onLoadMoreListener == null
                || !(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (count > 0 && last >= count - 1) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void refreshComplete(int count) {
        loading = false;
        noMore = count == 0;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            loading = false;
        }
    }
}
