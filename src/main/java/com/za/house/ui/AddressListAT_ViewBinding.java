/*
 * Assigns AddressListAT's title and recycler view from the source view and forwards back and add
 * taps to onViewClicked, which tells them apart by view id. A missing or mistyped required view
 * makes the constructor fail, and unbind clears everything it set.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

/**
 * Binds the AddressListAT views and sends back and add taps to onViewClicked.
 */
public class AddressListAT_ViewBinding<T extends AddressListAT> implements Unbinder {
  protected T target;

  private View llLeftView;
  private View tvAddView;

  public AddressListAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // The debouncing listener passes one tap until the main thread has handled it, so a double tap
    // on add opens a single AddressAddAT.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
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
    // unbind may run only once. The target field is cleared last, so a second call stops at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerview = null;

    // The listeners are removed so the views no longer hold the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    this.target = null;
  }
}
