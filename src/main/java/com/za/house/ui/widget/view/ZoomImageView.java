/*
 * The picture is drawn through one Matrix. fitCenter resets the matrix to the fitted picture
 * whenever the drawable or the view size changes, and gesture handlers then post extra scale and
 * translation onto it. getZoom reads the current zoom back from the matrix, relative to
 * mBaseScale. zoomBy clamps the zoom to the range 1x to 4x. fixBounds runs after every gesture
 * change to keep the picture centred or flush with the view's edges. Every touch goes to both
 * detectors, and a confirmed single tap becomes performClick.
 */
package com.za.house.ui.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that shows its picture fitted to the view and lets the user zoom it with two fingers
 * (1x to 4x), drag it while zoomed, and switch between 1x and 2x with a double tap.
 */
public class ZoomImageView extends ImageView {
    /**
     * The upper limit of zoom, measured relative to the fitted picture rather than the picture's
     * own pixels.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch space that getZoom fills from the matrix on each call.
     */
    private final float[] mValues = new float[9];
    /** Scale of the fitted picture; zoom is measured relative to it. */
    private float mBaseScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX scale type makes setImageMatrix control how the picture is drawn.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is the change since the previous scale event, for example 1.05 while
                // the fingers spread.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 tolerance treats float values near 1 as unzoomed. Any zoom above it
                // returns to 1x, otherwise the picture goes to 2x. From 3x the factor is 1/3.
                float target = getZoom() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                zoomBy(target / getZoom(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the fitted scale, drags are left unconsumed.
                if (getZoom() <= 1.01f) return false;
                // The distance is the previous position minus the current one, so negating it
                // moves the picture with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap timeout, so a double tap
                // does not also click.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Any new picture resets the zoom to the fitted view.
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the width is 0, so fitCenter returns early; this call fits the picture
        // once the real size is known.
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture, normal ImageView touch handling applies.
        if (getDrawable() == null) return super.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed, the picture keeps the touch so a pager around it does not take the drag.
        if (getParent() != null) {
            // The touch is also claimed while more than one finger is down, so a pinch that starts
            // at 1x is not taken by the parent.
            getParent().requestDisallowInterceptTouchEvent(getZoom() > 1.01f || event.getPointerCount() > 1);
        }
        // Always consumes the event, so every later event of the gesture reaches the detectors.
        return true;
    }

    private void fitCenter() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // Leaves the matrix unchanged until the view has a size and the drawable reports a
        // positive intrinsic size.
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // For example, a 1000x800 content area and a 2000x1000 picture give min(0.5, 0.8) = 0.5.
        // The picture shows at 1000x500 and moves down by (800 - 500) / 2 = 150.
        mBaseScale = Math.min((float) vw / dw, (float) vh / dh);
        mMatrix.reset();
        mMatrix.postScale(mBaseScale, mBaseScale);
        mMatrix.postTranslate(getPaddingLeft() + (vw - dw * mBaseScale) / 2f, getPaddingTop() + (vh - dh * mBaseScale) / 2f);
        setImageMatrix(mMatrix);
    }

    /** Current zoom relative to the fitted picture. */
    private float getZoom() {
        mMatrix.getValues(mValues);
        // Reads the X scale only, because every scale posted in this class is uniform. A matrix
        // scale of 1.0 with a base of 0.5 gives zoom 2.
        return mValues[Matrix.MSCALE_X] / mBaseScale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = getZoom();
        // For example, zoom 3.5 with factor 1.5 gives 5.25, which clamps to 4, so the applied
        // factor becomes 4 / 3.5 ≈ 1.14. The focus point stays fixed on screen.
        float target = Math.max(1f, Math.min(MAX_SCALE, zoom * factor));
        factor = target / zoom;
        mMatrix.postScale(factor, factor, focusX, focusY);
        fixBounds();
    }

    /** Centres a picture smaller than the view and keeps a larger one from leaving a gap at an edge. */
    private void fixBounds() {
        Drawable d = getDrawable();
        if (d == null) return;
        // Maps the picture's own bounds through the matrix to get its rectangle on screen.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        int w = getWidth(), h = getHeight();
        // A picture 600 wide with its left at 100 in a 1000-wide view gets dx = 200 - 100 = 100,
        // which centres it. A wider picture with its left at 30 moves by -30 so that its left edge
        // is flush.
        if (rect.width() <= w) {
            dx = (w - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < w) {
            dx = w - rect.right;
        }
        // The vertical axis follows the same three cases, applied to top, bottom and height.
        if (rect.height() <= h) {
            dy = (h - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        // Both corrections are applied in a single translation, and then the matrix is pushed to
        // the view.
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
