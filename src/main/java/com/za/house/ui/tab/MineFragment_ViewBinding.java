/*
 * Binds MineFragment's five view fields: the constructor looks up each id in the source view, and
 * unbind nulls them and drops the target, so a second unbind throws.
 */
package com.za.house.ui.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.house.R;
import com.za.house.ui.widget.view.MyScrollView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the quoted field, when the id is missing from the layout or has the wrong
    // view type.
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tvCountMsg = Utils.findRequiredViewAsType(source, R.id.tv_count_msg, "field 'tvCountMsg'", TextView.class);
    target.tvCountCircle = Utils.findRequiredViewAsType(source, R.id.tv_count_circle, "field 'tvCountCircle'", TextView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", MyScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOrder = null;
    target.tvCountMsg = null;
    target.tvCountCircle = null;
    target.viewTop = null;
    target.sv = null;

    this.target = null;
  }
}
