/*
 * Wires AddressAddAT's fields to views found in the given source view and attaches click listeners
 * that forward to onViewClicked, which tells taps apart by view id. The constructor fails if a
 * required view is missing or has the wrong type. unbind undoes every assignment and listener and
 * may be called only once.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

/**
 * Binds the AddressAddAT views and sends back, region and save taps to onViewClicked.
 */
public class AddressAddAT_ViewBinding<T extends AddressAddAT> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View llLeftView;
  private View tvRegionView;
  private View tvSaveView;

  public AddressAddAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'onViewClicked'");
    target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
    tvRegionView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one. So a quick double tap on the region calls onViewClicked once and opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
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
    // Guards against a second unbind, when the fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etName = null;
    target.etMobile = null;
    target.tvRegion = null;
    target.etAddress = null;
    target.cbDefault = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
