/*
 * Binds ShowPhotoAT's zoomable image and its close container, which is both a field and the click
 * source for the target's no-argument onViewClicked; unbind clears both fields and the listener.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;
import com.za.house.ui.widget.view.ZoomImageView;

public class ShowPhotoAT_ViewBinding<T extends ShowPhotoAT> implements Unbinder {
  protected T target;

  private View view2131296549;

  public ShowPhotoAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ZoomImageView.class);
    // One lookup serves both the field and the click, so the description names both; castView then
    // checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onViewClicked'");
    target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's handler takes no view because only this one view is bound to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.llClose = null;

    view2131296549.setOnClickListener(null);
    view2131296549 = null;

    this.target = null;
  }
}
