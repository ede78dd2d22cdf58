/*
 * Draws one dot per unit of the attached ViewFlow's getViewsCount and fills the dot at
 * currentPosition with the opaque paint, while the others use the half-transparent one. The flow
 * hands itself over through setViewFlow, which asks for a new measure and redraw. Each later page
 * change arrives through onSwitched, which folds the position into the dot range and redraws. With
 * no flow attached the count is zero, so the view measures to its padding plus one pixel and draws
 * nothing.
 */
package com.za.house.ui.widget.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of its ViewFlow, with the current page's dot filled solid.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
    private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewFlow viewFlow;
    private int currentPosition;

    public CircleFlowIndicator(Context context) {
        super(context);
        init();
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The radius is 4 dp converted to pixels; at density 2 it is 8 px, so each dot is 16 px
        // across.
        radius = 4 * getResources().getDisplayMetrics().density;
        mPaintActive.setStyle(Paint.Style.FILL);
        // Opaque white for the current dot; the inactive paint below is the same white at about
        // half alpha.
        mPaintActive.setColor(0xFFFFFFFF);
        mPaintInactive.setStyle(Paint.Style.FILL);
        mPaintInactive.setColor(0x80FFFFFF);
    }

    private int getCount() {
        return viewFlow == null ? 0 : viewFlow.getViewsCount();
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        requestLayout();
        invalidate();
    }

    /** position may exceed the dot count when the adapter repeats its pages; it wraps round. */
    @Override
    public void onSwitched(View view, int position) {
        int count = getCount();
        // Example: with 3 dots, position 7 wraps to dot 1. A zero count maps to 0, which also
        // avoids a division by zero.
        currentPosition = count > 0 ? position % count : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // This is count dots of diameter 2r plus count-1 gaps of 2r, plus one pixel to cover the
        // int truncation; 3 dots at r = 8 give 48 + 32 + 1 = 81 px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * 2 * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) return;
        // Dots are spaced one diameter apart and centred in the view.
        float total = count * 2 * radius + (count - 1) * 2 * radius;
        // This is the centre of the first dot inside the centred row; each later centre sits 4r to
        // the right, one diameter plus one gap.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * 4 * radius, cy, radius, i == currentPosition ? mPaintActive : mPaintInactive);
        }
    }
}
