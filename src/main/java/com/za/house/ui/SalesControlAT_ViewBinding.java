/*
 * Binds SalesControlAT's text, list and layout fields to views found under the given source view,
 * and sends clicks on four containers to the target's onViewClicked(View), which tells them apart
 * by the clicked view's id. The constructor does every lookup and sets every listener at once.
 * unbind reverses that work and nulls target, so a binding can be unbound only once.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

public class SalesControlAT_ViewBinding<T extends SalesControlAT> implements Unbinder {
  /**
   * Kept only so unbind can null the target's fields; null after unbind marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * These four fields keep each clickable view so unbind can remove exactly the listener set on it
   * here.
   */
  private View view2131296570;

  private View view2131296577;

  private View view2131296543;

  private View view2131296582;

  public SalesControlAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the quoted description
    // goes into the error, so a layout mismatch fails at bind time rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPid = Utils.findRequiredViewAsType(source, R.id.tv_pid, "field 'tvPid'", TextView.class);
    target.tvBuilding = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tvBuilding'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296570 = view;
    // The debouncing listener filters rapid repeat taps before passing the clicked view to the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pid, "method 'onViewClicked'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_building, "method 'onViewClicked'");
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checking first makes a second unbind fail loudly instead of reaching the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvPid = null;
    target.tvBuilding = null;
    target.recyclerview = null;
    target.tvInfo = null;
    target.llHeight = null;
    target.llSelect = null;

    // Removing the listener drops the anonymous class, and with it the reference to target, before
    // the view field is cleared.
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;

    this.target = null;
  }
}
