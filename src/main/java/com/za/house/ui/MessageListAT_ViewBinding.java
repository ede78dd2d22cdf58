/*
 * ButterKnife binding for MessageListAT. It stores the title text and the list in the activity's
 * fields and sends clicks on both the title and ll_left to onViewClicked. unbind clears those
 * fields, removes both click listeners and throws if it is called a second time.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

public class MessageListAT_ViewBinding<T extends MessageListAT> implements Unbinder {
  protected T target;

  private View view2131296978;

  private View view2131296570;

  public MessageListAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title is bound both as a field and as a click source. onViewClicked acts only on
    // ll_left, so tapping the title does nothing.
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
    // ll_left is bound only for its click, so no activity field holds it. view2131296570 keeps it
    // only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296570 = view;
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

    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;

    this.target = null;
  }
}
