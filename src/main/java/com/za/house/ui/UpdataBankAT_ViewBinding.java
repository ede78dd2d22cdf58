/*
 * Fills the UpdataBankAT title, name field, card field and bank label from the layout. It routes
 * the back area, the bank row and the confirm button to the activity's onViewClicked, which
 * branches on view id. Those three click sources are not fields of the activity, so their views
 * are kept here only for unbind to detach. Each lookup is required and fails with the quoted
 * description when the id is missing, so the layout must carry all seven ids.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class UpdataBankAT_ViewBinding<T extends UpdataBankAT> implements Unbinder {
  protected T target;

  private View viewLlLeft;

  private View viewRlBank;

  private View viewBtnConfirm;

  public UpdataBankAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank, "method 'onViewClicked'");
    viewRlBank = view;
    // Debounced, so a fast double tap on the bank row is handled once rather than opening two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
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
    // target is nulled last, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etName = null;
    target.etCard = null;
    target.tvBank = null;

    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewRlBank.setOnClickListener(null);
    viewRlBank = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    this.target = null;
  }
}
