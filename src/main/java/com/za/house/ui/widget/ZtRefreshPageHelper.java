/*
 * Binds the paged helper to a QLXListView with id listview. Load-more events from the list call
 * onStartLoadMore, and load results show or hide the list, the pull layout and the footer. The
 * footer is shown only when the last load returned at least a full page. Emptiness is read from
 * the list's adapter, so an adapter must be set before loads are reported.
 */
package com.za.house.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.za.house.R;
import com.za.house.ui.widget.xlistview.QLXListView;

public abstract class ZtRefreshPageHelper extends RefreshPageHelper {

	private QLXListView qlxListView;
	private boolean isHaveAdapter = false;

	public QLXListView getQlxListView() {
		return qlxListView;
	}

	public ZtRefreshPageHelper(Context context) {
		super(context);
	}

	@Override
	public BaseRefreshHelper setEnableLoadMore(boolean enableLoadMore) {
		// There is no null check here, so attachView must run first.
		qlxListView.setPullLoadEnable(enableLoadMore);
		return this;
	}

	@Override
	public boolean isloadingMore() {
		if (isLoadMoreViewAviable()) {
			return qlxListView.ismPullLoading();
		}
		return false;
	}

	public boolean isHaveAdapter() {
		return isHaveAdapter;
	}

	public ZtRefreshPageHelper setAdapter(BaseAdapter listAdapter) {
		if (qlxListView != null) {
			if (listAdapter == null) {
				isHaveAdapter = false;
			} else {
				isHaveAdapter = true;
			}
			qlxListView.setAdapter(listAdapter);
		}
		return this;
	}

	public ListAdapter getAdapter() {
		if (qlxListView != null) {
			return qlxListView.getAdapter();
		}
		return null;
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Passing 0 hides the footer during a refresh, since 0 is below any positive page size.
		if (isViewAvailable() && qlxListView.isCanLoadMore()) {
			resetFootStatus(0);
		}
	}

	@Override
	public void onStopLoadMore() {
		if (isLoadMoreViewAviable()) {
			qlxListView.stopLoadMore();
		}
	}

	public void showFooterView(boolean show) {
		if (isLoadMoreViewAviable()) {
			qlxListView.showFooter(show);
		}
	}

	public void setOnItemClicklistener(AdapterView.OnItemClickListener onItemClickListener) {
		if (qlxListView != null) {
			qlxListView.setOnItemClickListener(onItemClickListener);
		}
	}

	public void attachView(View mainView) {
		super.attachView(mainView);
		qlxListView = (QLXListView) mainView.findViewById(R.id.listview);

		// The footer starts hidden and appears only after a successful load of a full page.
		qlxListView.showFooter(false);
		qlxListView.setXListViewListener(new QLXListView.IXListViewListener() {

			@Override
			public void onLoadMore() {
				// Events are ignored unless the list reports that it can load more.
				if (qlxListView != null && qlxListView.isCanLoadMore()) {
					onStartLoadMore();
				}
			}

		});
	}

	@Override
	public void onLoadFailure(String failMsg) {
		super.onLoadFailure(failMsg);
		// After a failed load into an empty list, the list and pull layout are hidden so only the
		// status panel shows; with data present they stay visible.
		if (isViewAvailable() && isEnableLoadingView && isDataEmpty()) {
			showRefreshViewVisble(false);
			qlxListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadSuccess(int request, boolean requestFinish) {
		// The super call sets the status, stops load-more and moves the current page forward;
		// after that the list is made visible and the footer is set from the count.
		super.onLoadSuccess(request, requestFinish);
		if (isViewAvailable()) {
			if (qlxListView.getVisibility() == View.GONE) {
				qlxListView.setVisibility(View.VISIBLE);
			}
			resetFootStatus(request);
		}
	}

	public void addHeaderView(View view) {
		if (qlxListView != null) {
			qlxListView.addHeaderView(view);
		}
	}

	private boolean isLoadMoreViewAviable() {
		return qlxListView != null;
	}

	public void resetFootStatus(int request) {
		// With the default page size of 6, a load of 4 hides the footer, and a load of 6 into a
		// filled list shows it.
		if (isDataEmpty() || request < this.getDefaultPageSize()) {
			showFooterView(false);
		} else {
			showFooterView(true);
		}
	}

	public boolean isRefreshing() {
		// True while either a load-more or a pull refresh is in progress.
		return isloadingMore() || super.isRefreshing();
	}

	public boolean isDataEmpty() {
		// Having no attached view counts as empty, and so does an adapter count of 0 or 1.
		return !isViewAvailable() || qlxListView.getAdapter().getCount() <= 1;
	}
}
