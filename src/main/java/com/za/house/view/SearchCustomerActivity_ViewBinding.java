/*
 * Generated ButterKnife binding that assigns the activity's recycler view from the inflated layout
 * and clears it on unbind. The lookup fails if the view is missing or has the wrong type.
 */
package com.za.house.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

public class SearchCustomerActivity_ViewBinding<T extends SearchCustomerActivity> implements Unbinder {
  protected T target;

  public SearchCustomerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    this.target = null;
  }
}
