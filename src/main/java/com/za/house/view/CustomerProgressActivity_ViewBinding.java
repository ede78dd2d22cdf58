/*
 * Binds CustomerProgressActivity's views from a source view: it sets the recyclerview field and
 * attaches a debounced click listener on the content area that forwards to onViewClicked. unbind
 * clears the field, the listener and the target.
 */
package com.za.house.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

public class CustomerProgressActivity_ViewBinding<T extends CustomerProgressActivity> implements Unbinder {
  protected T target;

  private View flContentView;

  public CustomerProgressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_content, "method 'onViewClicked'");
    flContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    flContentView.setOnClickListener(null);
    flContentView = null;

    this.target = null;
  }
}
