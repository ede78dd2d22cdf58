/*
 * Binds NewsListAT's title and list views by id and routes taps on the back area to onViewClicked,
 * keeping that view so unbind can detach its listener.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

public class NewsListAT_ViewBinding<T extends NewsListAT> implements Unbinder {
  protected T target;

  private View viewLlLeft;

  public NewsListAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerview = null;

    // Removing the listener drops the anonymous listener's hold on the activity through target.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;

    this.target = null;
  }
}
