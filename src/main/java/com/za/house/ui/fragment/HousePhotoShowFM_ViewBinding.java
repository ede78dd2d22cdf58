/*
 * Binds HousePhotoShowFM's iv field to the R.id.iv ZoomImageView of the given layout and sets it
 * back to null on unbind.
 */
package com.za.house.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.house.R;
import com.za.house.ui.widget.view.ZoomImageView;

public class HousePhotoShowFM_ViewBinding<T extends HousePhotoShowFM> implements Unbinder {
  protected T target;

  public HousePhotoShowFM_ViewBinding(T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ZoomImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled by the first unbind, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;

    this.target = null;
  }
}
