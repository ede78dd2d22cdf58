/*
 * Binds SettingAT's cache, version and title labels and hooks eight clickable rows to its
 * onViewClicked(View) through debouncing listeners; the activity's switch on the view id then
 * decides what each tap does. Every id bound here has a case there, and a row added here needs a
 * case too, or its taps reach default and do nothing. unbind clears the labels, removes every
 * listener and nulls target, so calling it twice throws.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class SettingAT_ViewBinding<T extends SettingAT> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  /**
   * The eight view fields keep each clickable row so unbind can detach the listener set on it; the
   * activity never sees them.
   */
  private View view2131296570;

  private View view2131296722;

  private View view2131296683;

  private View view2131296681;

  private View view2131296716;

  private View view2131296705;

  private View view2131296687;

  private View view2131296685;

  public SettingAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field name if the layout lacks the id, so a
    // mismatch shows up when the activity binds.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // These rows get only a click listener and no target field, because the activity reads them
    // only through the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296570 = view;
    // Debouncing filters rapid repeat taps before they reach the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_help, "method 'onViewClicked'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call, "method 'onViewClicked'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onViewClicked'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opinion, "method 'onViewClicked'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onViewClicked'");
    view2131296685 = view;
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
    // Checking before clearing makes a second unbind throw instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCache = null;
    target.tvVersion = null;
    target.tvTitle = null;

    // Each listener is removed before its field is nulled; the anonymous listener holds target, so
    // a listener left attached would keep the activity reachable from the view.
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;

    // Clearing target last marks the binding as spent.
    this.target = null;
  }
}
