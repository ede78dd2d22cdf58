/*
 * Connects the status helper to a PtrFrameLayout found in the attached view. Pulling down calls
 * onRefresh, onStopRefresh ends the pull animation, and isRefreshing reports the layout's state.
 * Each layout call is skipped when no layout was found. A successful load with a positive count
 * makes a hidden layout visible again.
 */
package com.za.house.ui.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.za.house.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ZtRefreshHelper extends RefreshHelper {

	protected PtrFrameLayout ptrFrameLayout;

	public ZtRefreshHelper(Context context) {
		super(context);
	}

	@Override
	public ZtRefreshHelper setEnableRefresh(boolean enableRefresh) {
		try {
			// Before attachView the field is null; the exception is caught and logged, and the
			// helper is still returned.
			ptrFrameLayout.setEnabled(enableRefresh);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("BaseRefreshHelper", "sure the view alealy create");
		}
		return this;
	}

	public void attachView(View mainView) {
		super.attachView(mainView);
		// Overridable hook; by default it shows the loading screen again when the loading view is
		// enabled.
		initPreviewUi();
		ptrFrameLayout = (PtrFrameLayout) mainView
				.findViewById(R.id.common_pulltorefresh_layout);
		// Views without this layout still work as status-only helpers, since the later layout
		// calls check for null.
		if (ptrFrameLayout == null) {
			return;
		}
		ptrFrameLayout.setResistance(1.7f);
		ptrFrameLayout.setKeepHeaderWhenRefresh(true);
		ptrFrameLayout.disableWhenHorizontalMove(true);
		ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				onRefresh();
			}
		});
	}

	@Override
	public void onStopRefresh() {
		if (isReFreshViewAviable()) {
			ptrFrameLayout.refreshComplete();
		}
	}

	protected void initPreviewUi() {
		if (isEnableLoadingView) {
			showStatus(STATUS_LOADING);
		}
	}

	public boolean isRefreshing() {
		if (isReFreshViewAviable()) {
			return ptrFrameLayout.isRefreshing();
		}
		return false;
	}

	private boolean isReFreshViewAviable() {
		return ptrFrameLayout != null;
	}

	public void showRefreshViewVisble(boolean showVisble) {
		if (isReFreshViewAviable()) {
			if (showVisble) {
				if (ptrFrameLayout.getVisibility() == View.GONE) {
					ptrFrameLayout.setVisibility(View.VISIBLE);
				}
			} else {
				ptrFrameLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 第二个参数此处无意义
	 * 
	 * @param request
	 * @param requestFinish
	 */
	@Override
	public void onLoadSuccess(int request, boolean requestFinish) {
		super.onLoadSuccess(request, requestFinish);
		// A zero count leaves the layout as it is; for example, a content helper hides it on
		// attach and a load of 3 items shows it again.
		if (request > 0 && isReFreshViewAviable()) {
			showRefreshViewVisble(true);
		}
	}

	public void showRefreshAnimation() {
		if (isReFreshViewAviable()) {
			ptrFrameLayout.autoRefresh();
		}
	}
}
