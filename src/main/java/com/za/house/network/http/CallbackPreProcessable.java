package com.za.house.network.http;

import okhttp3.Request;

/**
 * A Callback that may handle a request before it is sent: returning true means it was handled
 * (e.g. answered from the cache) and the request is not enqueued.
 */
public interface CallbackPreProcessable {

    boolean onPreProcessRequest(Request request);
}
