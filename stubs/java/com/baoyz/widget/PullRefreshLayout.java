// Stand-in for baoyz's PullRefreshLayout (library not available here): the served
// SwipeRefreshLayout, whose pull-to-refresh it is; its own listener type is a
// SwipeRefreshLayout.OnRefreshListener. The refresh styles only change the spinner's look, and the
// SwipeRefreshLayout has one look, so setRefreshStyle changes nothing.
package com.baoyz.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullRefreshLayout extends SwipeRefreshLayout {
    public static final int STYLE_MATERIAL = 0;

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshStyle(int style) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
    }
}
