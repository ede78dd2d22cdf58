/*
 * Looks up four views of the search layout by id and stores them in the activity. The lookups are
 * required, so a missing id or a wrong widget type fails at construction with the quoted field
 * name in the message. The clear icon and the search button serve both as fields and as click
 * sources. Each is found once, cast, and kept in a private field so unbind can detach its
 * listener.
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

/**
 * Binds the ProductSearchAT views and sends clear and search taps to onViewClicked.
 */
public class ProductSearchAT_ViewBinding<T extends ProductSearchAT> implements Unbinder {
  protected T target;

  private View ivClearView;
  private View tvSearchView;

  public ProductSearchAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // Debounced, so a quick double tap reaches onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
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
    // A second unbind throws here, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.recyclerview = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
