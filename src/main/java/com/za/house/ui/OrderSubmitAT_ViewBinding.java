/*
 * Assigns the OrderSubmitAT view fields from the inflated source and attaches a debouncing
 * listener to each of five click targets, all forwarding to onViewClicked, which switches on view
 * id. unbind nulls the fields, removes the five listeners and clears target, and may run only
 * once.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

/**
 * Binds the OrderSubmitAT views and sends address, quantity, submit and back taps to onViewClicked.
 */
public class OrderSubmitAT_ViewBinding<T extends OrderSubmitAT> implements Unbinder {
  /**
   * Held until unbind; null afterwards means the bindings are gone.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener; only the address row also has
   * an activity field.
   */
  private View llLeftView;
  private View llAddressView;
  private View tvMinusView;
  private View tvPlusView;
  private View tvSubmitView;

  public OrderSubmitAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The address row is both a field and a click target, so it is looked up once untyped and then
    // cast, which throws if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain display views need only a typed lookup; a missing id or a wrong class throws with the
    // field's name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Minus and plus share onViewClicked; the activity keeps num at 1 or more.
    view = Utils.findRequiredView(source, R.id.tv_minus, "method 'onViewClicked'");
    tvMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus, "method 'onViewClicked'");
    tvPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    // Like the others, submit goes through a debouncing listener that ignores taps arriving in the
    // same main-loop pass as an earlier one.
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
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivImg = null;
    target.tvGoodsName = null;
    target.tvIntegral = null;
    target.tvNum = null;
    target.etMessage = null;
    target.tvTotal = null;

    // Each listener is removed before its view reference is dropped, so no view keeps the activity
    // reachable through target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvMinusView.setOnClickListener(null);
    tvMinusView = null;
    tvPlusView.setOnClickListener(null);
    tvPlusView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
