/*
 * Helper without paging or load-more: the load-more calls do nothing, isloadingMore is false, and
 * setPage, setPageSize and setEnableLoadMore return null instead of the helper.
 */
package com.za.house.ui.widget;

import android.content.Context;

public abstract class RefreshHelper extends BaseRefreshHelper {

	public RefreshHelper(Context context) {
		super(context);
	}

	public void onStopLoadMore() {
	}

	@Override
	public BaseRefreshHelper setPage(int page) {
		return null;
	}

	@Override
	public BaseRefreshHelper setPageSize(int pageSize) {
		return null;
	}

	@Override
	public void onStartLoadMore() {

	}

	@Override
	public boolean isloadingMore() {
		return false;
	}

	@Override
	public BaseRefreshHelper setEnableLoadMore(boolean enableLoadMore) {
		return null;
	}
}
