/*
 * Binds BaiduMapAT's view fields to layout views by id and routes clicks on ll_left and ll_right
 * to its onViewClicked, using ButterKnife's required-view lookups. The constructor fills the
 * target's fields when ButterKnife.bind runs. unbind reverses this: it nulls each field, detaches
 * both click listeners and clears the target, so a second call throws.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.za.house.R;
import com.za.house.ui.widget.view.MyRadioButton;

public class BaiduMapAT_ViewBinding<T extends BaiduMapAT> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on ll_left.
   */
  private View view2131296570;

  /**
   * Kept so that unbind can remove the listener set on ll_right.
   */
  private View view2131296582;

  public BaiduMapAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks that id or the view has
    // another type, so the layout ids and these field types must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mmp = Utils.findRequiredViewAsType(source, R.id.mmp, "field 'mmp'", MapView.class);
    target.rbBus = Utils.findRequiredViewAsType(source, R.id.rb_bus, "field 'rbBus'", MyRadioButton.class);
    target.rbSubway = Utils.findRequiredViewAsType(source, R.id.rb_subway, "field 'rbSubway'", MyRadioButton.class);
    target.rbHospital = Utils.findRequiredViewAsType(source, R.id.rb_hospital, "field 'rbHospital'", MyRadioButton.class);
    target.rbBank = Utils.findRequiredViewAsType(source, R.id.rb_bank, "field 'rbBank'", MyRadioButton.class);
    target.rbEducation = Utils.findRequiredViewAsType(source, R.id.rb_education, "field 'rbEducation'", MyRadioButton.class);
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296570 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    view2131296582 = view;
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
    // A second unbind fails here because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mmp = null;
    target.rbBus = null;
    target.rbSubway = null;
    target.rbHospital = null;
    target.rbBank = null;
    target.rbEducation = null;
    target.rg1 = null;
    target.tvRight = null;

    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;

    this.target = null;
  }
}
