/*
 * Connects ForgetPwdAT to its layout. The constructor finds each required view in source and
 * stores the ones the activity keeps in its fields. It also gives six views a click listener that
 * forwards to onViewClicked, where the view id picks the action. unbind reverses all of this.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class ForgetPwdAT_ViewBinding<T extends ForgetPwdAT> implements Unbinder {
  protected T target;

  /**
   * The six view fields hold the views that got click listeners, so unbind can detach each one.
   */
  private View view2131296308;

  private View view2131296570;

  private View view2131296505;

  private View view2131296458;

  private View view2131296459;

  private View view2131296309;

  /**
   * Each lookup throws if the view is missing or has the wrong type. The quoted description,
   * naming the field and method involved, is used in that error.
   */
  public ForgetPwdAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // btn_code is both stored in a field and clicked. It is looked up once with findRequiredView
    // and then cast, so the same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_verify' and method 'onViewClicked'");
    target.btn_verify = Utils.castView(view, R.id.btn_code, "field 'btn_verify'", Button.class);
    view2131296308 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before calling doClick, which hands
    // the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visual, "field 'iv_visual' and method 'onViewClicked'");
    target.iv_visual = Utils.castView(view, R.id.iv_visual, "field 'iv_visual'", ImageView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    // ll_left, iv_clear1, iv_clear2 and btn_confirm are only clicked and not kept by the activity,
    // so only their listener fields store them.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear1, "method 'onViewClicked'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear2, "method 'onViewClicked'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * target is cleared at the end, so a second call throws. Fields are nulled first, then each
   * listener is removed before its view reference is dropped.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.et_phone = null;
    target.et_code = null;
    target.btn_verify = null;
    target.iv_visual = null;
    target.et_pw = null;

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
    view2131296309.setOnClickListener(null);
    view2131296309 = null;

    this.target = null;
  }
}
