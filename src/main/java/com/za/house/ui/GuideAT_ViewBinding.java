/*
 * Finds the required ViewFlow in source and stores it in the activity's viewflow field. unbind
 * clears that field and throws if called again.
 */
package com.za.house.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.house.R;
import com.za.house.ui.widget.viewflow.ViewFlow;

public class GuideAT_ViewBinding<T extends GuideAT> implements Unbinder {
  protected T target;

  public GuideAT_ViewBinding(T target, View source) {
    this.target = target;

    target.viewflow = Utils.findRequiredViewAsType(source, R.id.viewflow, "field 'viewflow'", ViewFlow.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewflow = null;

    this.target = null;
  }
}
