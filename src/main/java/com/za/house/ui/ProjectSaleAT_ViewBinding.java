/*
 * Fills the ProjectSaleAT title, search field and list from the layout. It routes three click
 * sources, the back area, the search button and the confirm button, to the one onViewClicked,
 * which branches on view id. Those three views are only click sources, so they are kept in private
 * fields solely so unbind can detach their listeners. Each lookup is required and throws with the
 * quoted description when the id is missing.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

public class ProjectSaleAT_ViewBinding<T extends ProjectSaleAT> implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  protected T target;

  private View viewLlLeft;

  private View viewTvSearch;

  private View viewTvComfire;

  public ProjectSaleAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    viewLlLeft = view;
    // Debounced, so a rapid double tap on back, search or confirm is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfire, "method 'onViewClicked'");
    viewTvComfire = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etSearch = null;
    target.recyclerview = null;

    // Listeners are removed so the views no longer hold the activity after unbind.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvComfire.setOnClickListener(null);
    viewTvComfire = null;

    this.target = null;
  }
}
