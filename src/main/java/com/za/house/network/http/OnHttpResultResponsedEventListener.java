/*
 * Receives the raw response text, or null when the request failed.
 */
package com.za.house.network.http;

public interface OnHttpResultResponsedEventListener extends OnHttpResponsedEventListener {
	public void onHttpResultResponsed(String result);
}
