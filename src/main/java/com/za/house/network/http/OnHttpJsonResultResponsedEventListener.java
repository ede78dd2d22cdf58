/*
 * Receives the parsed ResponseResult, posted through a Handler, for every outcome.
 */
package com.za.house.network.http;

public interface OnHttpJsonResultResponsedEventListener extends OnHttpResponsedEventListener {
	public void onHttpJsonResultResponsed(ResponseResult result);
}
