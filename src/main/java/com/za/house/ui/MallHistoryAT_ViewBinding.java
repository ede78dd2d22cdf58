/*
 * Wires MallHistoryAT to its layout. The recycler view, title and right icon go into fields; the
 * right area is both a field and a click source; the back area is a click source only. Both clicks
 * reach onViewClicked through debouncing listeners. unbind nulls the four fields, removes both
 * listeners and throws IllegalStateException on a second call.
 */
package com.za.house.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

public class MallHistoryAT_ViewBinding<T extends MallHistoryAT> implements Unbinder {
  protected T target;

  private View llRightView;
  private View llLeftView;

  @UiThread
  public MallHistoryAT_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    View view;
    // One lookup serves both the llRight field and its click handler; castView then checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

    target.recyclerview = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRight = null;

    // The saved views let unbind detach listeners that would otherwise still point at the
    // activity.
    llRightView.setOnClickListener(null);
    llRightView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;

    this.target = null;
  }
}
