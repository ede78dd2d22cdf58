/*
 * ButterKnife binding for MyCircleAT. It stores tvTitle and recyclerview in the activity and
 * forwards clicks on tv_title, ll_left and rl_invitefriend to onViewClicked. Each clickable view
 * is kept in its own field so unbind can remove its listener. After unbind the activity's fields
 * are null, and a second call throws.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

public class MyCircleAT_ViewBinding<T extends MyCircleAT> implements Unbinder {
  protected T target;

  private View view2131296978;

  private View view2131296570;

  private View view2131296700;

  public MyCircleAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title's click reaches onViewClicked, but no case there matches tv_title, so it has no
    // effect.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Binding runs in onCreate, before onStart inflates the header, so rl_invitefriend must be in
    // at_my_circle; a missing required view throws here.
    view = Utils.findRequiredView(source, R.id.rl_invitefriend, "method 'onViewClicked'");
    view2131296700 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerview = null;

    // Listeners are removed before the view references are dropped, so none of the three views
    // keeps the activity reachable.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;

    this.target = null;
  }
}
