/*
 * Binds the annotated view fields of RecommendActivity and its back button. The constructor finds
 * each required view in source, checked against its expected type, and assigns it to the target.
 * Clicks on ll_left go through a DebouncingOnClickListener to onViewClicked. unbind sets the
 * fields to null, detaches that listener and drops the target, so a second call throws.
 */
package com.za.house.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class RecommendActivity_ViewBinding<T extends RecommendActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View llLeftView;

    public RecommendActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSelectSale = Utils.findRequiredViewAsType(source, R.id.tv_select_sale, "field 'tvSelectSale'", TextView.class);
        target.rbSale1 = Utils.findRequiredViewAsType(source, R.id.rb_sale1, "field 'rbSale1'", RadioButton.class);
        target.rbSale2 = Utils.findRequiredViewAsType(source, R.id.rb_sale2, "field 'rbSale2'", RadioButton.class);
        target.rgSale = Utils.findRequiredViewAsType(source, R.id.rg_sale, "field 'rgSale'", RadioGroup.class);
        target.rlSelectSale = Utils.findRequiredViewAsType(source, R.id.rl_select_sale, "field 'rlSelectSale'", RelativeLayout.class);
        View view;
        // The view is looked up without a type check because only its click listener is used.
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
        llLeftView = view;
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
        // A second call finds the target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rbMale = null;
        target.rbFemale = null;
        target.tvTitle = null;
        target.tvSelectSale = null;
        target.rbSale1 = null;
        target.rbSale2 = null;
        target.rgSale = null;
        target.rlSelectSale = null;

        llLeftView.setOnClickListener(null);
        llLeftView = null;

        this.target = null;
    }
}
