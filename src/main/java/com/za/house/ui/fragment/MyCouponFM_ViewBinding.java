/*
 * Looks up the view with id recyclerview, fails if it is missing or of another type, and stores it
 * in the fragment's field. unbind nulls that field and the held fragment, so a second unbind
 * throws.
 */
package com.za.house.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

public class MyCouponFM_ViewBinding<T extends MyCouponFM> implements Unbinder {
  protected T target;

  public MyCouponFM_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    this.target = null;
  }
}
