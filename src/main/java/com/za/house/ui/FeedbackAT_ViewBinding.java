/*
 * Binds FeedbackAT's title and two input fields from the inflated layout and sends clicks on
 * ll_left and btn_post to onViewClicked, as the activity's annotations ask. unbind undoes this: it
 * nulls the fields, removes both listeners and drops the target, after which another unbind throws
 * IllegalStateException.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class FeedbackAT_ViewBinding<T extends FeedbackAT> implements Unbinder {
  protected T target;

  private View llLeftView;
  private View btnPostView;

  public FeedbackAT_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The opinion field is looked up under the id et_opintion, which must match the layout
    // exactly.
    target.et_opinion = Utils.findRequiredViewAsType(source, R.id.et_opintion, "field 'et_opinion'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onViewClicked'");
    btnPostView = view;
    // Debounced like the back button, so taps that arrive together do not post twice.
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
    target.et_opinion = null;
    target.et_contact = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;

    this.target = null;
  }
}
