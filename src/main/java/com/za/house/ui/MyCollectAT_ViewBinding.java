/*
 * Wires MyCollectAT to its layout. The constructor looks up the title, tab layout and view pager
 * by id and stores them in the target's fields. It also attaches a debounced click listener to
 * ll_left that calls target.onViewClicked. unbind undoes this once by nulling the fields and
 * detaching the listener.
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

public class MyCollectAT_ViewBinding<T extends MyCollectAT> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the ll_left listener, which holds a reference to target.
   */
  private View view2131296570;

  public MyCollectAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296570 = view;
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
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tab_layout = null;
    target.mViewPager = null;

    view2131296570.setOnClickListener(null);
    view2131296570 = null;

    this.target = null;
  }
}
