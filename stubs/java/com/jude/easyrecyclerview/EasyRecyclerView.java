// Stand-in for EasyRecyclerView (library not available here): a FrameLayout holding a
// RecyclerView inside a SwipeRefreshLayout (pull to refresh once a refresh listener is set), with
// progress, empty and error views shown over it in its place. When the adapter's rows change it
// shows the list, or the empty view when there are no rows at all.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EasyRecyclerView extends FrameLayout {
    private SwipeRefreshLayout swipeToRefresh;
    private RecyclerView recycler;
    private View progressView;
    private View emptyView;
    private View errorView;
    private RecyclerView.Adapter adapter;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.setEnabled(false);
        recycler = new RecyclerView(context);
        recycler.setClipToPadding(false);
        swipeToRefresh.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = message(context, "暂无数据");
        errorView = message(context, "加载失败");
        showRecycler();
    }

    private View message(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return tv;
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        update();
    }

    // Shows the progress view until the adapter's rows first change.
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        showProgress();
    }

    // Takes the adapter off the list.
    public void clear() {
        attach(null);
    }

    private void attach(RecyclerView.Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapter = newAdapter;
        recycler.setAdapter(newAdapter);
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(observer);
        }
    }

    private void update() {
        if (adapter != null && adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showRecycler() {
        show(recycler);
    }

    // The swipe layout stays, so a pull still refreshes from the empty and error views.
    private void show(View view) {
        recycler.setVisibility(view == recycler ? VISIBLE : INVISIBLE);
        progressView.setVisibility(view == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
    }

    // Scrolls the list, which is what scrolls inside this view.
    @Override
    public void scrollTo(int x, int y) {
        if (recycler == null) {
            super.scrollTo(x, y);
            return;
        }
        recycler.scrollBy(x - recycler.computeHorizontalScrollOffset(), y - recycler.computeVerticalScrollOffset());
    }
}
