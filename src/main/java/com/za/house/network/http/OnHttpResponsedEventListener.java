/*
 * Empty marker type; the async callback tests its subtypes with instanceof.
 */
package com.za.house.network.http;

public interface OnHttpResponsedEventListener {
}
