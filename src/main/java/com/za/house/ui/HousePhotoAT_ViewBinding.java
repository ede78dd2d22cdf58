/*
 * Binds HousePhotoAT's views from the given root view by id and routes clicks on the close area
 * and on the title to its onViewClicked. The findRequired calls throw, naming the field, if a view
 * is missing from the layout. unbind reverses every field assignment and click listener so the
 * activity holds no views after teardown.
 */
package com.za.house.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class HousePhotoAT_ViewBinding<T extends HousePhotoAT> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View llCloseView;
    private View tvTitleView;

    public HousePhotoAT_ViewBinding(final T target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onViewClicked'");
        target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
        llCloseView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewpager = null;
        target.llClose = null;
        target.tvTitle = null;
        target.tvDescribe = null;

        llCloseView.setOnClickListener(null);
        llCloseView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;

        this.target = null;
    }
}
