/*
 * Contract for a refresh controller: chaining setters for paging and enabling, refresh and
 * load-more triggers with their stop calls, load result callbacks, and queries for empty data and
 * loads in progress.
 */
package com.za.house.ui.widget;

import android.view.View;

/**
 * @description : 封装了下拉刷新的基本布局,如果另外作用于一个view，需要显式修改，
 *              主要封装几种常见的显示情况，如果有不符合的情况，需要显示的修改操作
 */

public interface IRefreshHelper {

	BaseRefreshHelper setPage(int page);

	BaseRefreshHelper setPageSize(int pageSize);

	BaseRefreshHelper setEnableLoadMore(boolean enableLoadMore);

	BaseRefreshHelper setEnableRefresh(boolean enableRefresh);

	BaseRefreshHelper addView(View mainView);

	void onRefresh();

	void onStartLoadMore();

	void onStopRefresh();

	void onStopLoadMore();

	void onLoadSuccess(int request, boolean requestFinish);

	void onLoadFailure(String failMsg);

	boolean isDataEmpty();

	boolean isRefreshing();

	boolean isloadingMore();
}
