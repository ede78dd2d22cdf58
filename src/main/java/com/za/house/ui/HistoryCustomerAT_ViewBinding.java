/*
 * Looks up the title, list and refresh layout in source and stores them in the activity's fields;
 * each lookup fails if the view is missing or has another type. iv_back and tv_comfire only get
 * debounced click listeners that forward to onViewClicked. Their views are kept in the two
 * numbered fields so unbind can remove the listeners.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.za.house.R;

public class HistoryCustomerAT_ViewBinding<T extends HistoryCustomerAT> implements Unbinder {
  protected T target;

  private View view2131296449;

  private View view2131296865;

  public HistoryCustomerAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_general, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfire, "method 'onViewClicked'");
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it nulls the activity's fields, detaches both listeners and
   * then drops target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.listView = null;
    target.swipeRefreshLayout = null;

    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;

    this.target = null;
  }
}
