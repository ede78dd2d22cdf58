/*
 * Connects a UserInfoAT screen to its layout. The constructor finds six display views and stores
 * them in the target's fields. It then finds eight tappable views and routes a tap on any of them
 * to target.onViewClicked. This class keeps each tappable view in a field of its own so that
 * unbind can later remove its listener. unbind works once after construction: it clears the
 * target's fields, removes every listener and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class UserInfoAT_ViewBinding<T extends UserInfoAT> implements Unbinder {
  /**
   * The bound screen. unbind sets it to null, and a repeated unbind is detected by that null.
   */
  protected T target;
  /**
   * Each clickable view is kept here only so unbind can remove its click listener, because the
   * target has no field for these views.
   */
  private View viewLlLeft;
  private View viewRlAvatar;
  private View viewRlName;
  private View viewRlIntro;
  private View viewRlIdentity;
  private View viewRlBank;
  private View viewRlPassword;
  private View viewTvLogout;

  public UserInfoAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not the
    // requested class. A layout change therefore shows up at once rather than as a later null, and
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    // The local variable view is reused for every clickable view, so each one is copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    viewLlLeft = view;
    // All eight listeners call the same target method, which tells the taps apart by view id.
    // DebouncingOnClickListener suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
    viewRlAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_intro, "method 'onViewClicked'");
    viewRlIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity, "method 'onViewClicked'");
    viewRlIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank, "method 'onViewClicked'");
    viewRlBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onViewClicked'");
    viewRlPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewTvLogout = view;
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
    // Guards against a second unbind, or an unbind that runs after the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields stops the screen from holding on to a destroyed view
    // hierarchy.
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvIdentity = null;
    target.tvBank = null;

    // Removing each listener drops the listener's hold on the target before this class forgets the
    // view.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewRlAvatar.setOnClickListener(null);
    viewRlAvatar = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlIntro.setOnClickListener(null);
    viewRlIntro = null;
    viewRlIdentity.setOnClickListener(null);
    viewRlIdentity = null;
    viewRlBank.setOnClickListener(null);
    viewRlBank = null;
    viewRlPassword.setOnClickListener(null);
    viewRlPassword = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;

    // Cleared last, so the guard at the top throws on any later call.
    this.target = null;
  }
}
