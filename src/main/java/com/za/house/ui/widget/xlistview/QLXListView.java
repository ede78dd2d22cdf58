/*
 * Builds the footer in code and adds it once as a non-selectable footer. Taps on it and scrolls
 * that stop with it visible both go to startLoadMore. That method runs only when load-more is
 * enabled, the footer is shown and no load is running, and it then flags a load and calls the
 * listener. The caller must end each load with stopLoadMore, or every later load request is
 * ignored.
 */
package com.za.house.ui.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a load-more footer. While the footer is shown and load-more is enabled, a tap on
 * the footer or a scroll that stops at the end of the list asks the listener for the next page
 * once; stopLoadMore ends that load.
 */
public class QLXListView extends ListView implements AbsListView.OnScrollListener {
    private LinearLayout mFooterView;
    private TextView mFooterText;
    private IXListViewListener mListViewListener;
    /**
     * This is the load-more switch reported by isCanLoadMore.
     */
    private boolean mEnablePullLoad = true;
    /**
     * This is true from startLoadMore until stopLoadMore or setPullLoadEnable(false).
     */
    private boolean mPullLoading;
    private boolean mFooterShown = true;

    public interface IXListViewListener {
        void onLoadMore();
    }

    public QLXListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public QLXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public QLXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // The list listens to its own scroll state. A later setOnScrollListener call replaces this
        // listener and stops scroll-triggered loads.
        super.setOnScrollListener(this);
        mFooterView = new LinearLayout(context);
        mFooterText = new TextView(context);
        // 12 dp is converted to pixels for the padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mFooterText.setPadding(padding, padding, padding, padding);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooterText.setTextColor(0xFF999999);
        mFooterText.setText("点击加载更多");
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterView.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Not selectable, so item click listeners never see the footer's position.
        addFooterView(mFooterView, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    /** Turning load-more off also hides the footer. */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            // Disabling clears any running load, so re-enabling later starts from a clean state.
            mPullLoading = false;
            showFooter(false);
        }
    }

    public boolean isCanLoadMore() {
        return mEnablePullLoad;
    }

    public boolean ismPullLoading() {
        return mPullLoading;
    }

    /** A hidden footer takes no height and starts no load. */
    public void showFooter(boolean show) {
        mFooterShown = show;
        // Only the text is hidden; the empty footer layout then wraps to zero height.
        mFooterText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void stopLoadMore() {
        // This does nothing unless a load is running, so extra calls are harmless.
        if (mPullLoading) {
            mPullLoading = false;
            mFooterText.setText("点击加载更多");
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || !mFooterShown || mPullLoading) return;
        // The flag is set before the listener runs, so a stopLoadMore called inside onLoadMore
        // still clears it.
        mPullLoading = true;
        mFooterText.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so a last visible position of getCount() - 1 means the
        // footer is on screen when the scroll stops.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
