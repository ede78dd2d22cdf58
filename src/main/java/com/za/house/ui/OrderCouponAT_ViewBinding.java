/*
 * Fills every view field of an OrderCouponAT from the inflated source view and wires the back
 * area, then undoes both in unbind; the constructor must run before the activity touches those
 * fields.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

/**
 * Binds the OrderCouponAT views and sends back taps to onViewClicked.
 */
public class OrderCouponAT_ViewBinding<T extends OrderCouponAT> implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View llLeftView;

  public OrderCouponAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or the view has another type, so a layout change surfaces here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.tvEffective = Utils.findRequiredViewAsType(source, R.id.tv_effective, "field 'tvEffective'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvExpired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'tvExpired'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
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
    // Bindings cannot be cleared twice: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivImg = null;
    target.tvGoodsName = null;
    target.tvIntegral = null;
    target.tvNum = null;
    target.tvCardNum = null;
    target.tvPass = null;
    target.tvEffective = null;
    target.tvSendTime = null;
    target.tvExpired = null;
    target.tvMessage = null;
    target.tvOrderSn = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;

    this.target = null;
  }
}
