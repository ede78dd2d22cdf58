/*
 * Connects MyMessageAT to its layout. The constructor stores each title, each status icon and the
 * feedback row in the target's fields. It attaches a debounced click listener to each of the seven
 * clickable rows, the back button ll_left plus six category rows, and every listener calls
 * target.onViewClicked. Each clickable view is also kept in a field of this class so unbind can
 * detach its listener. unbind may run at most once; it nulls the target's fields, removes every
 * listener and drops the target.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class MyMessageAT_ViewBinding<T extends MyMessageAT> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view; each is set when its listener is attached and cleared in unbind.
   */
  private View view2131296560;

  private View view2131296548;

  private View view2131296570;

  private View view2131296551;

  private View view2131296540;

  private View view2131296590;

  private View view2131296568;

  public MyMessageAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClientStatus = Utils.findRequiredViewAsType(source, R.id.iv_client_status, "field 'ivClientStatus'", ImageView.class);
    target.tvClientTitle = Utils.findRequiredViewAsType(source, R.id.tv_client_title, "field 'tvClientTitle'", TextView.class);
    target.ivCommissionStatus = Utils.findRequiredViewAsType(source, R.id.iv_commission_status, "field 'ivCommissionStatus'", ImageView.class);
    target.tvCommissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_commission_title, "field 'tvCommissionTitle'", TextView.class);
    target.ivAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.iv_authentication_status, "field 'ivAuthenticationStatus'", ImageView.class);
    target.tvAuthenticationTitle = Utils.findRequiredViewAsType(source, R.id.tv_authentication_title, "field 'tvAuthenticationTitle'", TextView.class);
    target.ivWelfareStatus = Utils.findRequiredViewAsType(source, R.id.iv_welfare_status, "field 'ivWelfareStatus'", ImageView.class);
    target.tvWelfareTitle = Utils.findRequiredViewAsType(source, R.id.tv_welfare_title, "field 'tvWelfareTitle'", TextView.class);
    target.ivIntegralChange = Utils.findRequiredViewAsType(source, R.id.iv_integral_change, "field 'ivIntegralChange'", ImageView.class);
    target.tvIntegralChange = Utils.findRequiredViewAsType(source, R.id.tv_integral_change, "field 'tvIntegralChange'", TextView.class);
    target.tvFeedbackCount = Utils.findRequiredViewAsType(source, R.id.tv_feedback_count, "field 'tvFeedbackCount'", TextView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    // ll_feedback is both a field and a click source. It is found once as a View, cast to
    // LinearLayout for llFeedback, and the same View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    view2131296560 = view;
    // The debouncing listener ignores a click that follows another before its re-enable step runs,
    // so a quick double tap starts MessageListNewAT only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining six rows are click sources only, so no target field is set. All of them land
    // in the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_client, "method 'onViewClicked'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commission, "method 'onViewClicked'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authentication, "method 'onViewClicked'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welfare, "method 'onViewClicked'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral_change, "method 'onViewClicked'");
    view2131296568 = view;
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
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivClientStatus = null;
    target.tvClientTitle = null;
    target.ivCommissionStatus = null;
    target.tvCommissionTitle = null;
    target.ivAuthenticationStatus = null;
    target.tvAuthenticationTitle = null;
    target.ivWelfareStatus = null;
    target.tvWelfareTitle = null;
    target.ivIntegralChange = null;
    target.tvIntegralChange = null;
    target.tvFeedbackCount = null;
    target.ivFeedback = null;
    target.tvFeedback = null;
    target.llFeedback = null;

    // Each listener holds target, so it is detached before its view reference is dropped.
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;

    // Cleared last, which marks the bindings as released for the check at the top of unbind.
    this.target = null;
  }
}
