/*
 * Wires LogisticsInfoAT to its layout. The title view is both stored in tvTitle and given a click
 * listener, the list is stored in ahlv, and the back area only gets a listener; both listeners
 * forward to onViewClicked. unbind clears the fields and the listeners and throws if called twice.
 */
package com.za.house.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;
import com.za.house.ui.widget.view.AddHeightListView;

public class LogisticsInfoAT_ViewBinding<T extends LogisticsInfoAT> implements Unbinder {
  protected T target;

  private View tvTitleView;
  private View llLeftView;

  @UiThread
  public LogisticsInfoAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ahlv = Utils.findRequiredViewAsType(source, R.id.ahlv, "field 'ahlv'", AddHeightListView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ahlv = null;

    // The listeners are removed from the saved views so that they stop pointing at the activity.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;

    this.target = null;
  }
}
