/*
 * Assigns MyOrderAT's title, tab layout and pager from the source view and forwards back taps to
 * onViewClicked. The constructor fails if a required view is missing, and unbind clears everything
 * it set.
 */
package com.za.house.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

/**
 * Binds the MyOrderAT views and sends back taps to onViewClicked.
 */
public class MyOrderAT_ViewBinding<T extends MyOrderAT> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View llLeftView;

  public MyOrderAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // Debounced, so a fast double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. target is cleared last, so a repeat call fails here instead of
    // clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewpager = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;

    this.target = null;
  }
}
