package com.za.house.ui.widget;

public interface IRefreshStatuHelper {

	void onStatusViewClick();

	/**
	 * @param isEnableLoadingView : 是否显示loading界面，即loading,空，无网状态界面，不影响下拉刷新和上拉加载更多功能
	 */
	BaseRefreshHelper setEnableLoadingView(boolean isEnableLoadingView);

	/**
	 * @param isEnableClickView : 如果是按钮界面，no click view ，网络异常，空内容的界面才能点击，所有界面不可点击 false
	 *            isEnableClickView :提供了更多的灵活性
	 */
	BaseRefreshHelper setEnableClickView(boolean isEnableClickView);

	/**
	 * 
	 * @param showMode
	 *            : STATUS_LOADING or STATUS_EMPTY or STATUS_FAILED or
	 *            STATUS_SUCCESS
	 * @param failMsg
	 *            : 当前状态为显示loading界面，失败的情况下，该参数才生效，最好加上生效的条件加强语义化
	 */
	void showStatus(int showMode, String failMsg);

}
