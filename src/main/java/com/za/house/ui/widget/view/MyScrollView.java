/*
 * After each scroll, onScrollChanged works out whether the view is at the top and whether it is at
 * the bottom. It compares these with the flags from the previous call and tells the listener only
 * when one of them changes. The flags are updated even when no listener is set.
 */
package com.za.house.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it reaches the bottom, returns to the top, or leaves
 * the top. Each is told once per change, not on every scroll step.
 */
public class MyScrollView extends ScrollView {
    private ISmartScrollChangedListener mSmartScrollChangedListener;
    /**
     * Starts true, so the first scroll away from the top reports onScrolledNoTop.
     */
    private boolean isScrolledToTop = true;
    private boolean isScrolledToBottom = false;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();

        void onScrolledNoTop();
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener smartScrollChangedListener) {
        mSmartScrollChangedListener = smartScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean top = getScrollY() <= 0;
        // At the bottom when the scroll offset plus the visible height, less padding, reaches the
        // child's height. For example, a 2000-pixel child in an 800-pixel view with no padding, at
        // scrollY 1200, gives 2000, so it is at the bottom. With no child the view is never at the
        // bottom.
        boolean bottom = getChildCount() > 0
                && getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() >= getChildAt(0).getHeight();
        if (mSmartScrollChangedListener != null) {
            if (top && !isScrolledToTop) {
                mSmartScrollChangedListener.onScrolledToTop();
            } else if (!top && isScrolledToTop) {
                mSmartScrollChangedListener.onScrolledNoTop();
            }
            // Leaving the bottom has no callback. Bottom is reported again on the next arrival.
            if (bottom && !isScrolledToBottom) {
                mSmartScrollChangedListener.onScrolledToBottom();
            }
        }
        // Updated even without a listener, so a listener set later is compared against the real
        // position.
        isScrolledToTop = top;
        isScrolledToBottom = bottom;
    }
}
