/*
 * Looks up the SignInAT views by id, stores them in the activity's fields, and routes taps on the
 * sign-in button and the back area to its onViewClicked, which tells them apart by id. The sign-in
 * button is both a field and a click source, so it is found once, cast to TextView and also kept
 * privately for unbind. Every lookup is required, so a layout lacking one of these ids fails at
 * construction with the quoted field name. unbind nulls all eight fields and both listeners, and
 * throws on a second call.
 */
package com.za.house.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;
import com.za.house.ui.widget.view.AddHeightGridView;
import com.za.house.ui.widget.view.AddHeightListView;

public class SignInAT_ViewBinding<T extends SignInAT> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  protected T target;

  private View viewTvSignIn;

  private View viewLlLeft;

  public SignInAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    viewTvSignIn = view;
    // Debounced, so a rapid double tap on sign in reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", AddHeightGridView.class);
    target.tvSignAll = Utils.findRequiredViewAsType(source, R.id.tv_sign_all, "field 'tvSignAll'", TextView.class);
    target.ahlvNew = Utils.findRequiredViewAsType(source, R.id.ahlv_new, "field 'ahlvNew'", AddHeightListView.class);
    target.ahlvGrowing = Utils.findRequiredViewAsType(source, R.id.ahlv_growing, "field 'ahlvGrowing'", AddHeightListView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    viewLlLeft = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.sw = null;
    target.tvSignIn = null;
    target.gv = null;
    target.tvSignAll = null;
    target.ahlvNew = null;
    target.ahlvGrowing = null;
    target.tvIntegral = null;

    viewTvSignIn.setOnClickListener(null);
    viewTvSignIn = null;
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;

    this.target = null;
  }
}
