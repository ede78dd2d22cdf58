/*
 * Holds a sliding window of adapter pages as children laid side by side, so the page at buffer
 * index i shows when scrollX equals i times the width. setAdapter goes through resetViews to
 * loadViews, which builds the window around a position, and then notifySwitched tells the
 * indicator and the listener. A drag moves scrollX directly, and a release or the auto-flow timer
 * calls snapToScreen. That starts the Scroller and posts mScrollRunnable each frame until it
 * lands. On landing the runnable turns the buffer index into an adapter position and calls
 * loadViews again, which re-centres the window and rescrolls. mFirstIndex, mCurrentBufferIndex and
 * mCurrentAdapterIndex are shared by all these paths and must stay consistent.
 */
package com.za.house.ui.widget.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * Horizontal pager over an Adapter, one page per view width. Only the current page and up to
 * mSideBuffer pages on each side are loaded; pages that fall out of that window are recycled.
 * Pages change by drag or fling, by setSelection, or every mTimeSpan ms while the auto-flow timer
 * runs.
 */
public class ViewFlow extends AdapterView<Adapter> {
    /**
     * This fling speed is in pixels per second, because the velocity is computed with units of
     * 1000 ms.
     */
    private static final int SNAP_VELOCITY = 1000;
    /**
     * mNextScreen holds this value whenever no snap is pending.
     */
    private static final int INVALID_SCREEN = -1;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;

    /** Loaded pages, in adapter order; the first one is adapter position mFirstIndex. */
    private final LinkedList<View> mLoadedViews = new LinkedList<>();
    /**
     * Views that fall out of the window wait here and are handed back to the adapter's getView as
     * the reused view.
     */
    private final LinkedList<View> mRecycledViews = new LinkedList<>();
    /**
     * This is the adapter position of the first entry in mLoadedViews.
     */
    private int mFirstIndex;
    /**
     * After loadViews this always equals mFirstIndex + mCurrentBufferIndex.
     */
    private int mCurrentAdapterIndex;
    /**
     * This is both the index in mLoadedViews and the child index, so the scroll offset of the
     * current page is this times the width.
     */
    private int mCurrentBufferIndex;
    /**
     * With the default of 2, at most five pages are loaded: the current one and two on each side.
     */
    private int mSideBuffer = 2;
    /**
     * This is the buffer index that the running snap heads for; mScrollRunnable reads it once the
     * Scroller finishes.
     */
    private int mNextScreen = INVALID_SCREEN;
    /**
     * onLayout compares against this width to re-align the scroll position when the width changes,
     * for example on rotation.
     */
    private int mLastWidth;

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * The auto-flow step is skipped while this is SCROLLING.
     */
    private int mTouchState = TOUCH_STATE_REST;
    private float mLastMotionX;
    private int mTouchSlop;

    private Adapter mAdapter;
    private FlowDataSetObserver mDataSetObserver;
    private FlowIndicator mIndicator;
    private ViewSwitchListener mViewSwitchListener;

    /**
     * This delay in ms is used between auto-flow steps and again after a touch ends.
     */
    private long mTimeSpan = 3000;
    /**
     * This flag survives detach, so onAttachedToWindow can restart the timer.
     */
    private boolean mAutoFlow;

    /**
     * Told the adapter position and view of the page shown after each page change.
     */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    public ViewFlow(Context context) {
        super(context);
        init();
    }

    public ViewFlow(Context context, int sideBuffer) {
        super(context);
        mSideBuffer = sideBuffer;
        init();
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mScroller = new Scroller(getContext());
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // ---- adapter -----------------------------------------------------------------------------

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, 0);
    }

    /**
     * Unregistering first stops the old adapter's changes from resetting this flow.
     */
    public void setAdapter(Adapter adapter, int initialPosition) {
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mDataSetObserver = new FlowDataSetObserver();
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        // The recycled views came from the old adapter's getView, so they are dropped before the
        // new adapter is asked for views.
        mRecycledViews.clear();
        // An out-of-range initialPosition is clamped in loadViews.
        resetViews(initialPosition);
    }

    /**
     * Number of pages on each side of the current one that stay loaded. The indicator shows this
     * many dots, so a caller whose adapter repeats its pictures endlessly sets it to the real
     * number of pictures.
     */
    public void setmSideBuffer(int sideBuffer) {
        // Values below 1 become 1. The reload at the current position resizes the window and tells
        // the indicator and the listener again.
        mSideBuffer = Math.max(1, sideBuffer);
        if (mAdapter != null) resetViews(mCurrentAdapterIndex);
    }

    public int getViewsCount() {
        return mSideBuffer;
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        mIndicator = flowIndicator;
        // The indicator is not given a position here; it learns one at the next notifySwitched.
        mIndicator.setViewFlow(this);
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    @Override
    public View getSelectedView() {
        // This returns null when nothing is loaded, for example with an empty adapter.
        return mCurrentBufferIndex < mLoadedViews.size() ? mLoadedViews.get(mCurrentBufferIndex) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return mCurrentAdapterIndex;
    }

    /** Shows the page at position at once, without scrolling to it. */
    @Override
    public void setSelection(int position) {
        // Clearing the pending target keeps mScrollRunnable from switching to an earlier snap
        // target after this jump.
        mNextScreen = INVALID_SCREEN;
        mScroller.forceFinished(true);
        if (mAdapter == null) return;
        loadViews(position);
        notifySwitched();
    }

    // ---- auto flow ---------------------------------------------------------------------------

    public void setTimeSpan(long timeSpan) {
        mTimeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        mAutoFlow = true;
        // Removing before posting keeps a single pending callback when start is called repeatedly.
        removeCallbacks(mAutoFlowRunnable);
        postDelayed(mAutoFlowRunnable, mTimeSpan);
    }

    public void stopAutoFlowTimer() {
        mAutoFlow = false;
        removeCallbacks(mAutoFlowRunnable);
    }

    private final Runnable mAutoFlowRunnable = new Runnable() {
        @Override
        public void run() {
            // This guards against a callback that still runs after stopAutoFlowTimer.
            if (!mAutoFlow) return;
            // While a drag is in progress the step is skipped, but the repost below still happens.
            if (mAdapter != null && mAdapter.getCount() > 1 && mTouchState == TOUCH_STATE_REST) {
                if (mCurrentAdapterIndex < mAdapter.getCount() - 1) {
                    // This animates to the next loaded page; the page change happens when the snap
                    // lands.
                    snapToScreen(mCurrentBufferIndex + 1);
                } else {
                    // A finite adapter starts over from its first page.
                    setSelection(0);
                }
            }
            // Reposting on every run keeps the timer going until stopAutoFlowTimer or detach
            // removes it.
            postDelayed(this, mTimeSpan);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The callback was removed on detach, so a flow still marked auto restarts its timer with
        // a full delay.
        if (mAutoFlow) {
            removeCallbacks(mAutoFlowRunnable);
            postDelayed(mAutoFlowRunnable, mTimeSpan);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mAutoFlowRunnable);
    }

    // ---- loading pages -----------------------------------------------------------------------

    private void resetViews(int position) {
        // Any pending snap is dropped. Loaded views are discarded rather than recycled, so the
        // adapter builds each page afresh.
        mNextScreen = INVALID_SCREEN;
        mScroller.forceFinished(true);
        for (View view : mLoadedViews) {
            removeViewInLayout(view);
        }
        mLoadedViews.clear();
        // An empty adapter leaves no children, zeroes the indices and tells no one.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            mCurrentAdapterIndex = 0;
            mCurrentBufferIndex = 0;
            requestLayout();
            return;
        }
        loadViews(position);
        notifySwitched();
    }

    /** Makes position the current page and loads the pages within mSideBuffer of it. */
    private void loadViews(int position) {
        // loadViews is only reached with a non-null adapter; its callers check for one first.
        int count = mAdapter.getCount();
        if (count == 0) return;
        // Example: with count 10, position 12 becomes 9.
        position = Math.max(0, Math.min(position, count - 1));
        int start = Math.max(0, position - mSideBuffer);
        // Example: position 9, mSideBuffer 2 and count 10 give the window 7..9. The long sum
        // cannot overflow for a huge mSideBuffer.
        int end = (int) Math.min(count - 1L, (long) position + mSideBuffer);

        // Pages outside the new window are dropped and kept for reuse.
        while (!mLoadedViews.isEmpty() && (mFirstIndex < start || mFirstIndex > end)) {
            // Example: loaded pages 3..7 and a new position 6 give the window 4..8, so page 3 is
            // dropped here and mFirstIndex becomes 4. A window entirely past the old one empties
            // the list.
            recycle(mLoadedViews.removeFirst());
            mFirstIndex++;
        }
        while (!mLoadedViews.isEmpty() && mFirstIndex + mLoadedViews.size() - 1 > end) {
            recycle(mLoadedViews.removeLast());
        }
        // An emptied list restarts at the window's start, so the loop below fills it front to
        // back.
        if (mLoadedViews.isEmpty()) mFirstIndex = start;
        while (mFirstIndex > start) {
            mFirstIndex--;
            View view = obtainView(mFirstIndex);
            mLoadedViews.addFirst(view);
            // Inserting at child index 0 keeps the child order equal to the list order, which
            // onLayout relies on.
            addViewInLayout(view, 0, view.getLayoutParams(), true);
        }
        while (mFirstIndex + mLoadedViews.size() - 1 < end) {
            View view = obtainView(mFirstIndex + mLoadedViews.size());
            mLoadedViews.addLast(view);
            addViewInLayout(view, -1, view.getLayoutParams(), true);
        }
        mCurrentAdapterIndex = position;
        mCurrentBufferIndex = position - mFirstIndex;
        requestLayout();
        // Because front pages were dropped or added, the same page now has a new buffer index. In
        // the example above, page 6 moves from index 3 to 2, and this jump keeps it on screen.
        scrollTo(mCurrentBufferIndex * getWidth(), 0);
    }

    private View obtainView(int position) {
        // poll gives null when the recycle list is empty, so the adapter then makes a new view.
        View view = mAdapter.getView(position, mRecycledViews.poll(), this);
        // addViewInLayout needs layout params, so a view without them gets the full-size defaults.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(generateDefaultLayoutParams());
        }
        return view;
    }

    private void recycle(View view) {
        removeViewInLayout(view);
        mRecycledViews.add(view);
    }

    private void notifySwitched() {
        View view = getSelectedView();
        // The indicator is told before the listener; both get the same view and adapter position.
        if (mIndicator != null) mIndicator.onSwitched(view, mCurrentAdapterIndex);
        if (mViewSwitchListener != null) mViewSwitchListener.onSwitched(view, mCurrentAdapterIndex);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // ---- measure and layout ------------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every page is measured exactly to the flow's width, which the scroll arithmetic of index
        // times width depends on.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (heightMode != MeasureSpec.EXACTLY) {
            // Without a fixed height the flow is as tall as its tallest page.
            int max = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height,
                        heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST));
                max = Math.max(max, child.getMeasuredHeight());
            }
            // Example: AT_MOST 500 with a tallest page of 600 gives 500; UNSPECIFIED gives 600.
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(max, height) : max;
        }
        // The second pass gives every page the same exact height.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                // Children sit edge to edge from x = 0; GONE children take no slot.
                child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
                childLeft += childWidth;
            }
        }
        int width = r - l;
        // This waits while a snap animation runs so it is not cut short. Example: at buffer index
        // 2, a width change from 720 to 1280 scrolls to 2560.
        if (width != mLastWidth && mScroller.isFinished()) {
            mLastWidth = width;
            scrollTo(mCurrentBufferIndex * width, 0);
        }
    }

    // ---- touch and scrolling -----------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no pages there is nothing to drag, so events pass through.
        if (getChildCount() == 0) return false;
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                // A finger that lands during a running animation starts in SCROLLING, so the flow
                // takes the gesture at once.
                mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - mLastMotionX) > mTouchSlop) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                    mLastMotionX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchState = TOUCH_STATE_REST;
                break;
        }
        // Returning true takes the rest of the gesture away from the page under the finger.
        return mTouchState != TOUCH_STATE_REST;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) return false;
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        // Every event is fed to the tracker so the release velocity covers the whole drag.
        mVelocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping the Scroller freezes the page where it is under the finger.
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                mLastMotionX = x;
                mTouchState = TOUCH_STATE_REST;
                // The timer waits while a finger is down.
                removeCallbacks(mAutoFlowRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaX is positive when the finger moves left, which scrolls toward later pages.
                int deltaX = (int) (mLastMotionX - x);
                if (mTouchState == TOUCH_STATE_REST && Math.abs(deltaX) > mTouchSlop) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    mLastMotionX = x;
                    int maxX = (getChildCount() - 1) * getWidth();
                    // The scroll is clamped to the first and last loaded page; with 5 pages at
                    // 1080 px the range is 0..4320.
                    int newX = Math.max(0, Math.min(maxX, getScrollX() + deltaX));
                    scrollTo(newX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    int velocityX = (int) mVelocityTracker.getXVelocity();
                    // A positive velocity means the finger moved right, so a fast release goes to
                    // the previous page.
                    if (velocityX > SNAP_VELOCITY && mCurrentBufferIndex > 0) {
                        snapToScreen(mCurrentBufferIndex - 1);
                    } else if (velocityX < -SNAP_VELOCITY && mCurrentBufferIndex < getChildCount() - 1) {
                        snapToScreen(mCurrentBufferIndex + 1);
                    } else {
                        // A slow release settles on whichever page is nearest.
                        snapToDestination();
                    }
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                snapToDestination();
                endTouch();
                break;
        }
        return true;
    }

    /**
     * The tracker goes back to its pool, and the auto-flow timer restarts with a full delay.
     */
    private void endTouch() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mTouchState = TOUCH_STATE_REST;
        if (mAutoFlow) {
            removeCallbacks(mAutoFlowRunnable);
            postDelayed(mAutoFlowRunnable, mTimeSpan);
        }
    }

    private void snapToDestination() {
        int width = getWidth();
        if (width == 0) return;
        // Adding half a width rounds to the nearest page; width 1000 and scrollX 1600 give (1600 +
        // 500) / 1000 = 2.
        snapToScreen((getScrollX() + width / 2) / width);
    }

    /** Scrolls to the loaded page at buffer index whichScreen; the switch is made when it arrives. */
    private void snapToScreen(int whichScreen) {
        // Targets outside the loaded pages are clamped to the ends.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        mNextScreen = whichScreen;
        int delta = whichScreen * getWidth() - getScrollX();
        // The duration is 2 ms per pixel, capped at 600 ms; a 200 px move takes 400 ms.
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 600));
        removeCallbacks(mScrollRunnable);
        // The runnable runs once per animation frame until the Scroller reports it is done.
        ViewCompat.postOnAnimation(this, mScrollRunnable);
    }

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
                ViewCompat.postOnAnimation(ViewFlow.this, this);
            } else if (mNextScreen != INVALID_SCREEN) {
                // The buffer index is turned into an adapter position before loadViews shifts
                // mFirstIndex.
                int position = mFirstIndex + mNextScreen;
                mNextScreen = INVALID_SCREEN;
                // This lands exactly on the page offset in case the last frame stopped short of
                // it.
                scrollTo(mScroller.getFinalX(), 0);
                // Snapping back to the current page changes nothing and notifies no one.
                if (position != mCurrentAdapterIndex) {
                    loadViews(position);
                    notifySwitched();
                }
            }
        }
    };

    /** A changed or invalidated adapter reloads the pages around the current position. */
    private class FlowDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // The data may have shrunk; loadViews clamps the old position into the new range.
            resetViews(mCurrentAdapterIndex);
        }

        @Override
        public void onInvalidated() {
            resetViews(mCurrentAdapterIndex);
        }
    }
}
