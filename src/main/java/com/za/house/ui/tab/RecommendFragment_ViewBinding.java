/*
 * Binds RecommendFragment's package-private widget fields to views found by id under the given
 * root, and sets them to null again on unbind. Each lookup fails if its id is missing or, for
 * typed lookups, of the wrong class, and the error names the field.
 */
package com.za.house.ui.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.house.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  /**
   * Kept only so unbind can clear the same fields; it is null after the first unbind.
   */
  protected T target;

  public RecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.tvSelectSale = Utils.findRequiredViewAsType(source, R.id.tv_select_sale, "field 'tvSelectSale'", TextView.class);
    target.rbSale1 = Utils.findRequiredViewAsType(source, R.id.rb_sale1, "field 'rbSale1'", RadioButton.class);
    target.rbSale2 = Utils.findRequiredViewAsType(source, R.id.rb_sale2, "field 'rbSale2'", RadioButton.class);
    target.rgSale = Utils.findRequiredViewAsType(source, R.id.rg_sale, "field 'rgSale'", RadioGroup.class);
    target.rlSelectSale = Utils.findRequiredViewAsType(source, R.id.rl_select_sale, "field 'rlSelectSale'", RelativeLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // view is looked up as a plain View, with no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbMale = null;
    target.rbFemale = null;
    target.tvSelectSale = null;
    target.rbSale1 = null;
    target.rbSale2 = null;
    target.rgSale = null;
    target.rlSelectSale = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.view = null;

    this.target = null;
  }
}
