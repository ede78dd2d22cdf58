/*
 * Adds a hook for successful network results, called before the handler post.
 */
package com.za.house.network.http;

public interface OnHttpJsonResultAsyncResponsedEventListener extends OnHttpJsonResultResponsedEventListener {
	public void onHttpJsonExecuteSuccessed(ResponseResult result);
}
