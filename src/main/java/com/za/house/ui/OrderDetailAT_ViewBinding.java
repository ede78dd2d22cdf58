/*
 * Assigns every view field of an OrderDetailAT from the source view and attaches a debouncing
 * listener to the back area and another to the logistics button, both forwarding to onViewClicked;
 * unbind reverses this, and may run once.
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
 * Binds the OrderDetailAT views and sends back and logistics taps to onViewClicked.
 */
public class OrderDetailAT_ViewBinding<T extends OrderDetailAT> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards makes a second unbind throw.
   */
  protected T target;

  /**
   * The two clickable views are kept so unbind can strip their listeners; the logistics button has
   * no field in the activity.
   */
  private View llLeftView;
  private View tvLogisticsView;

  public OrderDetailAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the layout lacks the id or the view has another class,
    // naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShippingStatus = Utils.findRequiredViewAsType(source, R.id.tv_shipping_status, "field 'tvShippingStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tvShippingName = Utils.findRequiredViewAsType(source, R.id.tv_shipping_name, "field 'tvShippingName'", TextView.class);
    target.tvShippingId = Utils.findRequiredViewAsType(source, R.id.tv_shipping_id, "field 'tvShippingId'", TextView.class);
    // view is reused for each click target, so its reference is copied to a field before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same forwarding as the back area: onViewClicked tells the two apart by view id, so this
    // listener need not.
    view = Utils.findRequiredView(source, R.id.tv_logistics, "method 'onViewClicked'");
    tvLogisticsView = view;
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

    // Clearing the fields lets the activity drop its view references after unbind.
    target.tvTitle = null;
    target.tvShippingStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivImg = null;
    target.tvGoodsName = null;
    target.tvIntegral = null;
    target.tvNum = null;
    target.tvMessage = null;
    target.tvOrderSn = null;
    target.tvAddTime = null;
    target.tvShippingName = null;
    target.tvShippingId = null;

    // Listeners are removed before nulling so neither view keeps a path back to the activity
    // through target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvLogisticsView.setOnClickListener(null);
    tvLogisticsView = null;

    this.target = null;
  }
}
