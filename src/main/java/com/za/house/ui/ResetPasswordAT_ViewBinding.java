/*
 * Connects the ResetPasswordAT screen to its layout and later disconnects it. The constructor
 * looks up each view in source by id and stores seven of them in the target's fields. It gives
 * eight views a debouncing click listener that forwards to target.onViewClicked. Each clickable
 * view is also kept in a field here so that unbind can take its listener off again. unbind clears
 * the target's fields, then the listeners and stored views, and can succeed only once per binding.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class ResetPasswordAT_ViewBinding<T extends ResetPasswordAT> implements Unbinder {
  /**
   * The bound screen. unbind sets it to null, and that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these View fields holds one view that received a click listener. They are kept only so
   * unbind can remove that listener and drop the reference.
   */
  private View view2131296506;

  private View view2131296507;

  private View view2131296508;

  private View view2131296570;

  private View view2131296455;

  private View view2131296456;

  private View view2131296457;

  private View view2131296309;

  /**
   * findRequiredView and findRequiredViewAsType throw if source has no view with the given id. The
   * quoted text names the field or method for that error, so a missing id in the layout fails here
   * at bind time rather than later.
   */
  public ResetPasswordAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click source is looked up once as a plain View. It is cast
    // to ImageView for the field, and then the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_visual01, "field 'iv_visual01' and method 'onViewClicked'");
    target.iv_visual01 = Utils.castView(view, R.id.iv_visual01, "field 'iv_visual01'", ImageView.class);
    view2131296506 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. All eight
    // listeners pass the clicked view to the same onViewClicked, which must tell them apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_old = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'et_old'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_visual02, "field 'iv_visual02' and method 'onViewClicked'");
    target.iv_visual02 = Utils.castView(view, R.id.iv_visual02, "field 'iv_visual02'", ImageView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_new = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'et_new'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_visual03, "field 'iv_visual03' and method 'onViewClicked'");
    target.iv_visual03 = Utils.castView(view, R.id.iv_visual03, "field 'iv_visual03'", ImageView.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_again = Utils.findRequiredViewAsType(source, R.id.et_again, "field 'et_again'", EditText.class);
    // ll_left and the views after it only take a click listener, so the target gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear01, "method 'onViewClicked'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear02, "method 'onViewClicked'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear03, "method 'onViewClicked'");
    view2131296457 = view;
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
   * Fields are cleared first, then listeners, and target last. Once target is null, the check
   * below makes any further call throw IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.iv_visual01 = null;
    target.et_old = null;
    target.iv_visual02 = null;
    target.et_new = null;
    target.iv_visual03 = null;
    target.et_again = null;

    // Removing each listener drops the anonymous class's reference to the target before the view
    // field itself is cleared.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;

    this.target = null;
  }
}
