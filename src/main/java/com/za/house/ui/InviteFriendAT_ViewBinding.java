/*
 * Connects InviteFriendAT to its layout. The constructor looks up each required view by id, casts
 * it into the matching activity field and routes clicks on the back area to onViewClicked; unbind
 * undoes all of it. A lookup throws when a view id is missing from the layout or the view has the
 * wrong type.
 */
package com.za.house.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.house.R;

public class InviteFriendAT_ViewBinding<T extends InviteFriendAT> implements Unbinder {
	protected T target;
	
	/**
	 * Kept only so unbind can detach the click listener it set.
	 */
	private View llLeftView;
	
	@UiThread
	public InviteFriendAT_ViewBinding(final T target, View source) {
		this.target = target;
		
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
		target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
		target.ivSr = Utils.findRequiredViewAsType(source, R.id.iv_sr, "field 'ivSr'", ImageView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
		llLeftView = view;
		// The debouncing listener suppresses rapid repeat clicks before forwarding to the
		// activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind call throws, since target is cleared at the end of the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.tvTitle = null;
		target.ivHead = null;
		target.tvName = null;
		target.tvRoleName = null;
		target.tvNum = null;
		target.ivSr = null;
		
		llLeftView.setOnClickListener(null);
		llLeftView = null;
		
		this.target = null;
	}
}
