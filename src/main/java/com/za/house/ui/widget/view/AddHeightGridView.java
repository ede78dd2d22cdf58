/*
 * Measures the grid with an AT_MOST height of Integer.MAX_VALUE >> 2. The grid therefore takes the
 * full height of all its rows and does no scrolling of its own. Width measuring is unchanged.
 */
package com.za.house.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that is as tall as all its rows, for use inside a scrolling parent.
 */
public class AddHeightGridView extends GridView {
    public AddHeightGridView(Context context) {
        super(context);
    }

    public AddHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits and its size in the other 30. Shifting
        // right by 2 makes the size fit, which a full Integer.MAX_VALUE would not.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
