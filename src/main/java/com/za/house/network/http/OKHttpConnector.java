/*
 * Runs HTTP GET and POST requests through OKHttpClientUtils and turns the response text into a
 * ResponseResult with HttpConnectorHelper, either synchronously or asynchronously. The synchronous
 * methods return the result, or null when the body is null or any exception is thrown. Each
 * RequestParams supplies the URL, headers, request key and data element, and these are copied onto
 * the result so callers can tell replies apart. The async path hands a private callback to
 * OKHttpClientUtils.doAyncHttpPost; that callback can first serve a cached copy, then delivers
 * results to the listener through a Handler. Synchronous posts can also write the raw reply into
 * HttpCacheManager when asked.
 */
package com.za.house.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.za.house.network.json.JSONResultBuilder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Date;

public class OKHttpConnector {

    private static final String TAG = "OKHttpConnector";

    /**
     * Fallback used when no Handler is given, so listener callbacks then run on the main looper's
     * thread.
     */
    private static final Handler mStaticHandler = new Handler(Looper.getMainLooper());

    private static final int LOG_LENGTH = 700;

    /**
     * Same as the two-argument form, but the parser gets a null builder.
     */
    public static ResponseResult get(RequestParams urlParams) {
        return get(urlParams, null);
    }

    /**
     * GET by bare URL with no headers and no data element. The result's request key and URL are
     * set to null because there is no RequestParams to copy them from. A null body or any
     * exception, which is only printed, yields null.
     */
    public static ResponseResult get(String url, JSONResultBuilder jsonBuilder) {
        try {
            String response = OKHttpClientUtils.doHttpGet(url, null, null);
            if (response != null) {
                ResponseResult result = HttpConnectorHelper.parserResultText(response, jsonBuilder, null);
                result.setRequestKey(null);
                result.setRequestUrl(null);
                return result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Main GET path: sends the URL with both header maps, parses the text with the params' result
     * data element, and tags the result with the request key and URL. A null body or any thrown
     * exception yields null.
     */
    public static ResponseResult get(RequestParams urlParams, JSONResultBuilder jsonBuilder) {
        try {
            String response = OKHttpClientUtils.doHttpGet(urlParams.getRequestUrl(), urlParams.getHeaders(), urlParams.getExtHeaders());
            if (response != null) {
                ResponseResult result = HttpConnectorHelper.parserResultText(response, jsonBuilder, urlParams.getResultDataElement());
                result.setRequestKey(urlParams.getRequestKey());
                result.setRequestUrl(urlParams.getRequestUrl());
                return result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Like get, but the text goes to parserResultList under listKeyName, and getResultDataElement
     * is not consulted.
     */
    public static ResponseResult getList(RequestParams urlParams, JSONResultBuilder jsonBuilder, String listKeyName) {
        try {
            String response = OKHttpClientUtils.doHttpGet(urlParams.getRequestUrl(), urlParams.getHeaders(), urlParams.getExtHeaders());
            if (response != null) {
                ResponseResult result = HttpConnectorHelper.parserResultList(response, jsonBuilder, listKeyName);
                result.setRequestKey(urlParams.getRequestKey());
                result.setRequestUrl(urlParams.getRequestUrl());
                return result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static ResponseResult post(Context mContext, RequestParams urlParams) {
        return post(mContext, urlParams, null);
    }

    /**
     * Delegates with no cache key and overrideCache false, so nothing is written to the cache.
     */
    public static ResponseResult post(Context mContext, RequestParams urlParams, ResultBuilder<?> jsonBuilder) {
        return post(mContext, urlParams, jsonBuilder, null, false);
    }

    /**
     * Synchronous POST. When overrideCache is true, the raw response text is stored under the URL
     * and key, but only after the parsed result reports SUCCESS, so a non-success reply is never
     * written.
     */
    public static ResponseResult post(Context mContext, RequestParams urlParams, ResultBuilder<?> jsonBuilder, String key, boolean overrideCache) {
        try {
            String response = OKHttpClientUtils.doHttpPost(urlParams);
            if (response != null) {
                ResponseResult result = HttpConnectorHelper.parserResultText(response, jsonBuilder, urlParams.getResultDataElement());
                result.setRequestKey(urlParams.getRequestKey());
                result.setRequestUrl(urlParams.getRequestUrl());
                if (overrideCache && result.isSuccess()) {
                    HttpCacheManager.setCache(mContext, urlParams.getRequestUrl(), key, response);
                }
                return result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Delegates with no cache key and overrideCache false.
     */
    public static ResponseResult postList(Context mContext, RequestParams urlParams, ResultBuilder<?> jsonBuilder, String listKeyName) {
        return postList(mContext, urlParams, jsonBuilder, listKeyName, null, false);
    }

    /**
     * List counterpart of the five-argument post: it uses the same caching rule but parses with
     * parserResultList under listKeyName.
     */
    public static ResponseResult postList(Context mContext, RequestParams urlParams, ResultBuilder<?> jsonBuilder, String listKeyName, String key, boolean overrideCache) {
        try {
            String response = OKHttpClientUtils.doHttpPost(urlParams);
            if (response != null) {
                ResponseResult result = HttpConnectorHelper.parserResultList(response, jsonBuilder, listKeyName);
                result.setRequestKey(urlParams.getRequestKey());
                result.setRequestUrl(urlParams.getRequestUrl());
                if (overrideCache && result.isSuccess()) {
                    HttpCacheManager.setCache(mContext, urlParams.getRequestUrl(), key, response);
                }
                return result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Async POST with no builder, no cache key and no cache use; results reach listener through
     * mHandler.
     */
    public static void doAsyncPost(Context mContext, RequestParams urlParams, Handler mHandler, OnHttpResponsedEventListener listener) {
        doAsyncPost(mContext, urlParams, null, mHandler, listener, null, false, false);
    }

    public static void doAsyncPost(Context mContext, RequestParams urlParams, ResultBuilder<?> jsonBuilder, Handler mHandler, OnHttpResponsedEventListener listener) {
        doAsyncPost(mContext, urlParams, jsonBuilder, mHandler, listener, null, false, false);
    }

    /**
     * Builds the callback with a null list key, so replies are parsed as text with the params'
     * data element, then starts the async POST. onlyLoadCache becomes the callback's loadFromCache
     * flag, and refreshNetworkData only matters when a cached copy is found.
     */
    public static void doAsyncPost(Context mContext, RequestParams urlParams, ResultBuilder<?> jsonBuilder, Handler mHandler, OnHttpResponsedEventListener listener, String key, boolean onlyLoadCache, boolean refreshNetworkData) {
        OkHttpRequestCallback mOkCall = new OkHttpRequestCallback(mContext, urlParams, jsonBuilder, urlParams.getResultDataElement(), mHandler, listener, key, onlyLoadCache, refreshNetworkData);
        OKHttpClientUtils.doAyncHttpPost(mContext, urlParams, null, mOkCall);
    }

    public static void doAsyncPostList(Context mContext, RequestParams urlParams, ResultBuilder<?> jsonBuilder, String listKeyName, Handler mHandler, OnHttpResponsedEventListener listener) {
        doAsyncPostList(mContext, urlParams, jsonBuilder, listKeyName, mHandler, listener, null, false, false);
    }

    public static void doAsyncPostList(Context mContext, RequestParams urlParams, ResultBuilder<?> jsonBuilder, String listKeyName, Handler mHandler, OnHttpResponsedEventListener httpListener, String key, boolean onlyLoadCache, boolean refreshNetworkData) {
        // A null listKeyName is replaced with "list", so this path always uses the list parser
        // rather than the data element.
        OkHttpRequestCallback mOkCall = new OkHttpRequestCallback(mContext, urlParams, jsonBuilder, urlParams.getResultDataElement(), mHandler, httpListener, listKeyName != null ? listKeyName : "list", key, onlyLoadCache, refreshNetworkData);
        OKHttpClientUtils.doAyncHttpPost(mContext, urlParams, null, mOkCall);
    }

    /**
     * Holds everything needed to answer one async request; the same instance handles the cache
     * check, a network failure and a network response.
     */
    private static class OkHttpRequestCallback implements Callback, CallbackPreProcessable {

        private final Context mContext;
        private final RequestParams mRequestParams;
        private final Handler mHandler;
        private final OnHttpResponsedEventListener mHttpResponsedListener;
        private final ResultBuilder<?> resultBuilder;
        private final String listKeyName;
        /**
         * Combined with the request URL to look up the cached copy.
         */
        private final String saveCacheKey;
        /**
         * When true, onPreProcessRequest looks up a cached copy.
         */
        private final boolean loadFromCache;
        private final boolean refreshNetworkData;
        private final String dataElementName;

        /**
         * Text-mode constructor: it passes a null listKeyName, which makes onProcessData parse
         * with dataElementName.
         */
        private OkHttpRequestCallback(Context context, RequestParams requestParams, ResultBuilder<?> resultBuilder, String dataElementName, Handler mHandler, OnHttpResponsedEventListener mHttpResponsedListener, String saveCacheKey, boolean loadFromCache, boolean refreshNetworkData) {
            this(context, requestParams, resultBuilder, dataElementName, mHandler, mHttpResponsedListener, null, saveCacheKey, loadFromCache, refreshNetworkData);
        }

        private OkHttpRequestCallback(Context mContext, RequestParams mRequestParams, ResultBuilder<?> resultBuilder, String dataElementName, Handler mHandler, OnHttpResponsedEventListener mHttpResponsedListener, String listKeyName, String saveCacheKey, boolean loadFromCache, boolean refreshNetworkData) {
            this.mContext = mContext;
            this.mRequestParams = mRequestParams;
            this.mHandler = mHandler;
            this.mHttpResponsedListener = mHttpResponsedListener;
            this.resultBuilder = resultBuilder;
            this.listKeyName = listKeyName;
            this.saveCacheKey = saveCacheKey;
            this.loadFromCache = loadFromCache;
            this.refreshNetworkData = refreshNetworkData;
            this.dataElementName = dataElementName;
        }

        /**
         * Serves a cached copy, if one exists, through the same onProcessData path as network
         * data, tagged with its cache time. Returns true only when a copy was found and
         * refreshNetworkData is false; otherwise it returns false. A listener may therefore get
         * cached data (cacheTime set) and later a network result (cacheTime null).
         */
        @Override
        public boolean onPreProcessRequest(Request request) {
            if (loadFromCache) {
                HttpClientCache mCache = HttpCacheManager.createCache(mContext);
                // createCache can return null, and then the cache lookup is skipped.
                if (mCache != null) {
                    HttpClientCache.CacheData mCacheData = mCache.loadCache(mRequestParams.getRequestUrl(), saveCacheKey);
                    if (mCacheData != null) {
                        onProcessData(new String(mCacheData.content), mCacheData.cacheTime);
                        if (!refreshNetworkData) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * JSON listeners get a FAILED ResponseResult that carries the exception message and the
         * request's key, URL and extra data. Plain-text listeners get null. Both are posted to the
         * handler, and a listener of neither type gets no callback.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            Handler mRunHandler = mHandler != null ? mHandler : mStaticHandler;
            // The JSON interface is checked first, so a listener that implements both interfaces
            // only receives the ResponseResult.
            if (mHttpResponsedListener instanceof OnHttpJsonResultResponsedEventListener) {
                final ResponseResult responseResult = new ResponseResult();
                responseResult.setResult(ResponseResult.FAILED);
                responseResult.setText(e != null ? e.getMessage() : null);
                responseResult.setRequestKey(mRequestParams.getRequestKey());
                responseResult.setRequestUrl(mRequestParams.getRequestUrl());
                responseResult.setRequestExtData(mRequestParams.getRequestExtData());
                mRunHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        ((OnHttpJsonResultResponsedEventListener) mHttpResponsedListener).onHttpJsonResultResponsed(responseResult);
                    }
                });
            } else if (mHttpResponsedListener instanceof OnHttpResultResponsedEventListener) {
                mRunHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        ((OnHttpResultResponsedEventListener) mHttpResponsedListener).onHttpResultResponsed(null);
                    }
                });
            }
        }

        /**
         * Reads the whole body as a string and processes it with a null cache time, which marks it
         * as network data.
         */
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            onProcessData(response.body().string(), null);
        }

        /**
         * Parses content with the list parser when listKeyName is set, and otherwise with the text
         * parser and dataElementName. It then stamps the request's key, URL, extra data and the
         * cache time onto the result and posts it to the handler.
         */
        private void onProcessData(final String content, final Date cacheTime) {
            Handler mRunHandler = mHandler != null ? mHandler : mStaticHandler;
            if (mHttpResponsedListener instanceof OnHttpJsonResultResponsedEventListener) {
                ResponseResult result;
                if (listKeyName != null) {
                    result = HttpConnectorHelper.parserResultList(content, resultBuilder, listKeyName);
                } else {
                    result = HttpConnectorHelper.parserResultText(content, resultBuilder, dataElementName);
                }

                result.setRequestKey(mRequestParams.getRequestKey());
                result.setRequestUrl(mRequestParams.getRequestUrl());
                result.setRequestExtData(mRequestParams.getRequestExtData());
                result.setCacheTime(cacheTime);
                // The async success hook runs directly on the current thread, before the post, and
                // only for successful network replies. A non-null cacheTime means cached data,
                // which skips the hook.
                if (cacheTime == null && result.isSuccess() && mHttpResponsedListener instanceof OnHttpJsonResultAsyncResponsedEventListener) {
                    ((OnHttpJsonResultAsyncResponsedEventListener) mHttpResponsedListener).onHttpJsonExecuteSuccessed(result);
                }

                // Effectively final copy so the anonymous Runnable can capture it.
                final ResponseResult responseResult = result;
                mRunHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        ((OnHttpJsonResultResponsedEventListener) mHttpResponsedListener).onHttpJsonResultResponsed(responseResult);
                    }
                });
            } else if (mHttpResponsedListener instanceof OnHttpResultResponsedEventListener) {
                // Plain-text listeners get the raw content unparsed, whether it came from the
                // cache or the network.
                mRunHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        ((OnHttpResultResponsedEventListener) mHttpResponsedListener).onHttpResultResponsed(content);
                    }
                });
            }
        }
    }
}
