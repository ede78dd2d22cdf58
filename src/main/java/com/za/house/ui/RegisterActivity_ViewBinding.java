/*
 * Binds RegisterActivity's views and click handlers for ButterKnife, and undoes that binding in
 * unbind. The constructor looks up each required view in source, assigns it to the activity's
 * field and gives seven views a debouncing click listener that forwards to onViewClicked. Each of
 * those seven views is also kept in a field here so unbind can remove its listener. unbind then
 * nulls the activity's fields and its own target, which makes a second call throw.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * This field and the six below hold the clickable views only so that unbind can detach their
   * listeners.
   */
  private View view2131296308;

  private View view2131296505;

  private View view2131296570;

  private View view2131296458;

  private View view2131296459;

  private View view2131296713;

  private View view2131296314;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type. The
    // string names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // btn_code is both a field and a click target. It is found as a plain View first, cast for the
    // field, kept for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_verify' and method 'onViewClicked'");
    target.btn_verify = Utils.castView(view, R.id.btn_code, "field 'btn_verify'", Button.class);
    view2131296308 = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visual, "field 'iv_visual' and method 'onViewClicked'");
    target.iv_visual = Utils.castView(view, R.id.iv_visual, "field 'iv_visual'", ImageView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    target.et_recommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'et_recommend'", EditText.class);
    target.rgSelect = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rgSelect'", RadioGroup.class);
    // Views bound only for clicks get no field in the activity; the stored reference and listener
    // are all they get.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear1, "method 'onViewClicked'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear2, "method 'onViewClicked'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_select forwards to onViewClicked like the other click targets.
    view = Utils.findRequiredView(source, R.id.rl_select, "method 'onViewClicked'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view2131296314 = view;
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
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.et_username = null;
    target.et_phone = null;
    target.et_code = null;
    target.btn_verify = null;
    target.iv_visual = null;
    target.et_pw = null;
    target.et_recommend = null;
    target.rgSelect = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    // Nulling target last marks this binding as cleared.
    this.target = null;
  }
}
