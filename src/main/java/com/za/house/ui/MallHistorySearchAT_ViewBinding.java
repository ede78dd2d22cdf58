/*
 * ButterKnife binding for MallHistorySearchAT. The constructor finds the input box, clear icon,
 * search button and list in the given view, stores them in the activity's fields, and routes
 * clicks on the clear icon and the search button to onViewClicked. The two clickable views are
 * also kept here so unbind can detach their listeners before dropping every reference. unbind
 * works once; a second call throws.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.za.house.R;

public class MallHistorySearchAT_ViewBinding<T extends MallHistorySearchAT> implements Unbinder {
  protected T target;

  private View view2131296454;

  private View view2131296954;

  public MallHistorySearchAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted description in the message, if the id is missing
    // or has the wrong type. A layout change therefore fails at bind time and names the field.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131296454 = view;
    // The debouncing listener collapses rapid repeated taps, so a burst of clicks reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.recyclerview = null;

    // Each listener is detached before its view reference is dropped, so the view no longer holds
    // the activity through the anonymous listener.
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;

    this.target = null;
  }
}
