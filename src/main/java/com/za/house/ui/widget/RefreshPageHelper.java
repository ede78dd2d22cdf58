package com.za.house.ui.widget;

import android.content.Context;

/**
 * @description : 刷新的工具类，涉及到listview,gridview等列表的情况，需要显式的指定之的分页情况
 *              顺带维护了分页了多重进入的bug,其中最重要的一个考量是，应该保证用户再根据pagenumber
 *              拼接分页请求链接的时候，不受其它的干扰，所以是否硬性要求pagenumber 指正确页数增加
 *              这个参数，或者其他的处理方案
 */

public abstract class RefreshPageHelper extends ZtRefreshHelper {

	/**
	 * 为了保证所有的列表页面一致，PageInfo 统一放在了这个实现类中
	 */
	private PageInfo currentPageInfo;
	public static final int DEFAULT_PAGE = 1;
	public static final int DEFAULT_PAGESIZE = 6;
	private int defaultPage = DEFAULT_PAGE;
	private int defaultPageSize = DEFAULT_PAGESIZE;
	/**
	 * currentPage holds the last page loaded successfully. It only moves in onLoadSuccess, so a
	 * failed load-more retries the same page.
	 */
	private volatile int currentPage = DEFAULT_PAGE, currentPageSize = DEFAULT_PAGESIZE;

	public int getDefaultPageSize() {
		return defaultPageSize;
	}

	/**
	 * 设置初始页，有可能它的可能会大于1
	 * 
	 * @param pageNumber
	 * @return
	 */
	public BaseRefreshHelper setPage(int pageNumber) {
		// Also becomes the page that onRefresh restarts from.
		this.defaultPage = pageNumber;
		this.currentPage = pageNumber;
		return this;
	}

	/**
	 * 设置每页的量
	 * 
	 * @param pageSize
	 * @return
	 */
	public BaseRefreshHelper setPageSize(int pageSize) {
		this.defaultPageSize = pageSize;
		this.currentPageSize = pageSize;
		return this;
	}

	public RefreshPageHelper(Context context) {
		super(context);
	}

	public abstract void requestPageDatas(PageInfo pageInfo);

	public void onRefresh() {
		if (isDataEmpty()) {
			showStatus(RefreshStatuHelper.STATUS_LOADING);
		}
		// currentPage is left to onLoadSuccess, so after a failed refresh load-more still asks for
		// the page after those shown. A default of 0 would read as "next page", so refresh then
		// asks for page 1.
		requestNextPage(this.defaultPage == 0 ? 1 : this.defaultPage);
	}

	public void onStartLoadMore() {
			requestNextPage();
	}

	private void requestNextPage(){
		requestNextPage(0);
	}

	// 0 means the page after the current one
	private void requestNextPage(int requestPage) {
		if (requestPage==0){
			requestPage = currentPage + 1;
		}
		// The third argument is the default page, and isFirstPage compares against it.
		// Example: refresh with default 1 gives PageInfo(1, size, 1), which is a first page;
		// load-more after page 3 gives PageInfo(4, size, 1), which is not.
		currentPageInfo = new PageInfo(requestPage, currentPageSize,defaultPage);
		requestPageDatas(currentPageInfo);
	}


	/**
	 * 这回调其实会被实现者忽略
	 * 
	 * @param request
	 *            : 请求的数据量
	 * @param requestFinish
	 *            ：字段在这里无意义
	 */
	public void onLoadSuccess(int request, boolean requestFinish) {
		super.onLoadSuccess(request, requestFinish);
		onStopLoadMore();
		// Null only before any request has been made.
		if (currentPageInfo != null) {
			currentPage = currentPageInfo.getPage();
		}
	}

	public void onLoadFailure() {
		this.onLoadFailure("");
	}

	public void onLoadFailure(String failMsg) {
		// Load-more is stopped first so the footer stops spinning whatever status the failure
		// shows.
		onStopLoadMore();
		super.onLoadFailure(failMsg);
	}

	/**
	 * @description : PageInfo 需要加载的页码，pageSize当页的量
	 */
	public static class PageInfo implements ICommonInfo {
		int page = DEFAULT_PAGE;
		int pageSize = DEFAULT_PAGESIZE;
		int defaultPage = DEFAULT_PAGE;

		public PageInfo() {
			super();
		}

		public PageInfo(int page, int pageSize, int defaultPage) {
			super();
			this.page = page;
			this.pageSize = pageSize;
			this.defaultPage = defaultPage;
		}


		public PageInfo(int page, int pageSize) {
			super();
			this.page = page;
			this.pageSize = pageSize;
		}

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/**
		 * 是否为第一页
		 */
		public boolean isFirstPage() {
			// True when the requested page equals the page passed in as the third constructor
			// argument.
			return this.page == defaultPage;
		}

	}

}
