/*
 * Binds MallListFM's recyclerview field to the R.id.recyclerview view of the given layout and
 * clears it on unbind, so any later use of the field needs a fresh binding.
 */
package com.za.house.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

public class MallListFM_ViewBinding<T extends MallListFM> implements Unbinder {
  protected T target;

  public MallListFM_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    this.target = null;
  }
}
