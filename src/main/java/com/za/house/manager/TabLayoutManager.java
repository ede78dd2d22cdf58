package com.za.house.manager;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Narrows a TabLayout's indicator to each tab's title.
 */
public class TabLayoutManager {

    /**
     * Runs once the tabs are laid out: each tab view shrinks to its title's width and takes the
     * rest as side margins, so the indicator, drawn under the tab view, is only as wide as the
     * title.
     */
    public void setIndicatorWidth(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof ViewGroup)) return;
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    TextView title = findTextView(tabView);
                    if (title == null || !(tabView.getLayoutParams() instanceof LinearLayout.LayoutParams)) continue;
                    int tabWidth = tabView.getWidth();
                    int width = title.getWidth();
                    if (width == 0) width = (int) title.getPaint().measureText(title.getText().toString());
                    if (tabWidth <= width) continue;
                    tabView.setPadding(0, 0, 0, 0);
                    tabView.setMinimumWidth(0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = (tabWidth - width) / 2;
                    params.rightMargin = tabWidth - width - params.leftMargin;
                    tabView.setLayoutParams(params);
                }
                strip.requestLayout();
            }
        });
    }

    private TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null && found.getVisibility() == View.VISIBLE) return found;
            }
        }
        return null;
    }
}
