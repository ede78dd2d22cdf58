/*
 * Connects MyCouponAT to its layout. It stores the title, both radio buttons, the radio group, the
 * view pager and the two indicator views in the target's fields. Clicks on the title and on
 * ll_left are routed to target.onViewClicked through debounced listeners. unbind undoes all of
 * this once.
 */
package com.za.house.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class MyCouponAT_ViewBinding<T extends MyCouponAT> implements Unbinder {
  protected T target;

  private View view2131296978;

  private View view2131296570;

  public MyCouponAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title is both a field and a click source, so it is found once as a plain View and cast
    // for the field. The same View is kept for unbind. Its clicks reach onViewClicked, which acts
    // only on ll_left.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.viewpager = null;
    target.view1 = null;
    target.view2 = null;

    // Each listener captures target, so it is detached before the view reference is dropped.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;

    this.target = null;
  }
}
