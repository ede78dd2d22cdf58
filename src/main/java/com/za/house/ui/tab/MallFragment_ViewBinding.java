/*
 * The constructor fills the target's title, tab and pager fields. It then routes taps on three
 * header views to onViewClicked, keeping each of those views so that unbind can remove its
 * listener. unbind works once; a later call throws because the target is already null.
 */
package com.za.house.ui.tab;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

/**
 * Binds the MallFragment views and sends the sign-in, history and search taps to onViewClicked.
 */
public class MallFragment_ViewBinding<T extends MallFragment> implements Unbinder {
  /**
   * Set to null by unbind. That null is how a second unbind is detected.
   */
  protected T target;

  private View llSignInView;
  private View llHistoryView;
  private View llSearchView;

  public MallFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class fails here, at bind time, and the quoted text names the
    // field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The local variable view is reused for each clickable view, so each one is stored in its
    // field before being reassigned.
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "method 'onViewClicked'");
    llSignInView = view;
    // The debouncing listener suppresses rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onViewClicked'");
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the fragment from keeping the destroyed views.
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listeners drops their hold on the target.
    llSignInView.setOnClickListener(null);
    llSignInView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;

    // Cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
