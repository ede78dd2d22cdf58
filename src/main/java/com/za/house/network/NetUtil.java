/*
 * Builds server URLs and sends HTTP requests through OKHttpConnector, attaching shared headers and
 * per-call extra headers before each request. The doOkHttpEncrypt* methods first run
 * buildOKHttpRequestParams, while the doOkHttpPost* methods and getSplashUrl set only the two
 * header maps on the params. Synchronous calls pass a non-null result's error number to
 * HttpErrorResultHandler.handlerErrorResult before returning it; async calls wrap the caller's
 * listener with HttpErrorResultHandler.getHttpResultDecorator instead. Cache reads go to
 * HttpCacheManager, and showResponseErrorMessage picks a toast text for a failed result.
 */
package com.za.house.network;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.za.house.R;
import com.za.house.config.ActivityBuilder;
import com.za.house.network.http.HttpCacheManager;
import com.za.house.network.http.HttpFileProgressHandler;
import com.za.house.network.http.OKHttpClientUtils;
import com.za.house.network.http.OKHttpConnector;
import com.za.house.network.http.OnHttpResponsedEventListener;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.http.ResultBuilder;
import com.za.house.util.CacheStorageUtils;
import com.za.house.util.ContextUtils;
import com.za.house.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

public class NetUtil {
    
    static final String TAG = NetUtil.class.getSimpleName();
    /**
     * Both bases read the same "server.url" property, so when it is set the HTTPS and HTTP bases
     * are the same string and only the defaults differ by scheme.
     */
    private static final String HTTPS_URL_BASE = System.getProperty("server.url", "https://app-server.example");
    private static final String HTTP_URL_BASE = System.getProperty("server.url", "http://app-server.example");
    /**
     * Name of the response element that results are built from, used by buildOKHttpRequestParams
     * and by the cache and list calls that take no dataElement.
     */
    private static final String DATA_ELEMENT_NAME = "data";
    

    /**
     * Despite its name this returns the HTTPS base, not HTTP_URL_BASE.
     */
    public static String getRequestHttpUrl(String path) {
        return getRequestHttpsUrl(path);
    }

    public static String getRequestHttpsUrl(String path) {
        String basePath = HTTPS_URL_BASE;
        return basePath.concat(path);
    }

    public static String getWebsitePrefix(String path) {
        String basePath = HTTP_URL_BASE;
        return basePath.concat(path);
    }

    /**
     * Base headers handed to every request; the same map instance is returned by getHeaders, not a
     * copy.
     */
    private static final Map<String, String> headers = new HashMap<String, String>();
    /**
     * One shared map is rewritten on every call; each caller gets a copy of it, taken under the
     * lock, so a request keeps the headers of its own build.
     */
    private static final Map<String, String> extHeaderMaps = new ConcurrentHashMap<String, String>();

    /**
     * Gives callers the shared map itself, so entries a caller adds stay in it for all later
     * requests.
     */
    static Map<String, String> getHeaders(Context context) {
        synchronized (headers) {
            return headers;
        }
    }

    public static synchronized Map<String, String> getExtHeaderMaps(Context context) {
        // With a login key the loginkey entry is written; without one the whole map is cleared,
        // which drops a loginkey left from an earlier call, and the remaining entries are then
        // written again below.
        if (!TextUtils.isEmpty(ActivityBuilder.getConfiguration(context).getLoginKey())) {
            extHeaderMaps.put("loginkey", ActivityBuilder.getConfiguration(context).getLoginKey());
        } else {
            extHeaderMaps.clear();
        }
        extHeaderMaps.put("authcode", Utils.getCodeHeader());
        // timestamp and authcode are refreshed on every call, so each request carries values taken
        // at the time its params were built.
        extHeaderMaps.put("timestamp", Utils.getTimeMilis());
        extHeaderMaps.put("usertype", "2");
        // If the version name cannot be read, the exception is only printed and the request still
        // goes out; versionNum is then absent after a clear, or keeps the value from an earlier
        // call.
        try {
            extHeaderMaps.put("versionNum",Utils.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The returned HashMap is a snapshot, so later calls rewriting extHeaderMaps do not change
        // headers already set on a request.
        return new HashMap<String, String>(extHeaderMaps);
    }

    /**
     * Shared setup for every doOkHttpEncrypt* entry point: sends a non-multipart, unencrypted body
     * with both header maps and reads results from the "data" element.
     */
    private static void buildOKHttpRequestParams(Context context, RequestParams parmas) throws JSONException {
        parmas.setForceMultipartEntity(false);//不强制使用multipart
        parmas.setEncryption(false);//不加密数据
        parmas.setHeaders(getHeaders(context));
        parmas.setExtHeaders(getExtHeaderMaps(context));
        parmas.setResultDataElement(DATA_ELEMENT_NAME);
    }

    /**
     * Downloads url to path with the same header maps as posts and returns whatever
     * OKHttpClientUtils.getFile returns.
     */
    public static int downloadFile(Context context, String url, String path) throws IOException {
        return OKHttpClientUtils.getFile(url, getHeaders(context), getExtHeaderMaps(context), path);
    }

    public static int downloadFile(Context context, String url, String path, HttpFileProgressHandler progressHandler) throws IOException {
        return OKHttpClientUtils.getFile(url, getHeaders(context), getExtHeaderMaps(context), path, progressHandler);
    }

    public static void downLoadImageFile(Context context, String url, String filePath, String fileName) throws IOException {
    }


    /**
     * Joins the image cache directory for diskCacheDirectory with the file name, e.g. directory
     * "/cache/img" and "a.jpg" give "/cache/img/a.jpg".
     */
    public static String getImageFilePath(Context context, String diskCacheDirectory, String fileName) {

        String cacheDirPath = CacheStorageUtils.getImageCacheDirectory(context, diskCacheDirectory);
        return cacheDirPath + File.separator + fileName;
    }


    /**
     * True only when the locale's country code is exactly "UK" or "US"; the language part is not
     * checked.
     */
    private static boolean isEnglish(Context context) {
        return context.getResources().getConfiguration().locale.getCountry().equals("UK") || context.getResources().getConfiguration().locale.getCountry().equals("US");

    }

    /**
     * Reads a cached response for url and cacheKey, building it from the "data" element.
     */
    public static ResponseResult getCache(Context context, String url, ResultBuilder<?> resultBuilder, String cacheKey) {
        return HttpCacheManager.getCache(context, url, resultBuilder, DATA_ELEMENT_NAME, cacheKey);
    }

    public static ResponseResult getListCache(Context context, String url, ResultBuilder<?> resultBuilder, String cacheKey) {
        return HttpCacheManager.getListCache(context, url, resultBuilder, DATA_ELEMENT_NAME, cacheKey);
    }

    public static ResponseResult getListCache(Context context, String url, ResultBuilder<?> resultBuilder, String dataElement, String cacheKey) {
        return HttpCacheManager.getListCache(context, url, resultBuilder, dataElement, cacheKey);
    }

    /**
     * A null result is returned without calling the error handler, so callers must check for null
     * themselves.
     */
    public static ResponseResult doOkHttpEncryptPost(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder) throws IOException, JSONException {
        buildOKHttpRequestParams(context, parmas);
        ResponseResult result = OKHttpConnector.post(context, parmas, resultBuilder);
        if (result != null) {
            HttpErrorResultHandler.handlerErrorResult(context,result.getErrorNo());
        }
        return result;
    }

    /**
     * Same request as doOkHttpEncryptPost, but the caller receives the result with no call to
     * HttpErrorResultHandler.
     */
    public static ResponseResult doOkHttpEncryptPostWithoutCheckError(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder) throws IOException, JSONException {
        buildOKHttpRequestParams(context, parmas);
        return OKHttpConnector.post(context, parmas, resultBuilder);
    }

    public static ResponseResult doOkHttpEncryptPost(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, String cacheKey, boolean flag) throws IOException, JSONException {
        buildOKHttpRequestParams(context, parmas);
        ResponseResult result;
        // With flag false the cacheKey is ignored and the plain post without cache arguments is
        // used; only flag true passes cacheKey and flag through.
        result = flag ? OKHttpConnector.post(context, parmas, resultBuilder, cacheKey, flag) : OKHttpConnector.post(context, parmas, resultBuilder);
        if (result != null) {
            HttpErrorResultHandler.handlerErrorResult(context,result.getErrorNo());
        }
        return result;
    }

    public static ResponseResult doOkHttpEncryptPostList(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder) throws IOException, JSONException {
        // Uses "data" as the element the list is read from.
        return doOkHttpEncryptPostList(context, parmas, resultBuilder, DATA_ELEMENT_NAME);
    }

    public static ResponseResult doOkHttpEncryptPostList(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, String dataElement) throws IOException, JSONException {
        buildOKHttpRequestParams(context, parmas);
        ResponseResult result = OKHttpConnector.postList(context, parmas, resultBuilder, dataElement);
        if (result != null) {
            HttpErrorResultHandler.handlerErrorResult(context,result.getErrorNo());
        }
        return result;
    }

    /**
     * In this code the body matches doOkHttpEncryptPostList with the same dataElement.
     */
    public static ResponseResult doOkHttpEncryptPostListLogTime(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, String dataElement) throws IOException, JSONException {
        buildOKHttpRequestParams(context, parmas);
        ResponseResult result = OKHttpConnector.postList(context, parmas, resultBuilder, dataElement);
        if (result != null) {
            HttpErrorResultHandler.handlerErrorResult(context,result.getErrorNo());
        }
        return result;
    }


    public static ResponseResult doOkHttpEncryptPostList(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, String cacheKey, boolean flag) throws IOException, JSONException {
        return doOkHttpEncryptPostList(context, parmas, resultBuilder, DATA_ELEMENT_NAME, cacheKey, flag);
    }

    public static ResponseResult doOkHttpEncryptPostList(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, String dataElement, String cacheKey, boolean flag) throws IOException, JSONException {
        buildOKHttpRequestParams(context, parmas);
        // cacheKey and flag are passed through as given, unlike the single-item overload that
        // drops them when flag is false.
        ResponseResult result = OKHttpConnector.postList(context, parmas, resultBuilder, dataElement, cacheKey, flag);
        if (result != null) {
            HttpErrorResultHandler.handlerErrorResult(context,result.getErrorNo());
        }
        return result;
    }

    public static void doOkHttpAsyncEncryptPost(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, Handler uiCallbackHandler, OnHttpResponsedEventListener eventListener) throws JSONException {
        buildOKHttpRequestParams(context, parmas);
        // Error handling for async calls happens through this decorated listener rather than a
        // direct handlerErrorResult call, since the result only arrives later on
        // uiCallbackHandler.
        OnHttpResponsedEventListener listener = HttpErrorResultHandler.getHttpResultDecorator(context,eventListener);
        OKHttpConnector.doAsyncPost(context, parmas, resultBuilder, uiCallbackHandler, listener);
    }

    public static void doOkHttpAsyncEncryptPostList(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, String dataElement, Handler uiCallbackHandler, OnHttpResponsedEventListener eventListener) throws IOException, JSONException {
        buildOKHttpRequestParams(context, parmas);
        OnHttpResponsedEventListener listener = HttpErrorResultHandler.getHttpResultDecorator(context,eventListener);
        OKHttpConnector.doAsyncPostList(context, parmas, resultBuilder, dataElement, uiCallbackHandler, listener);
    }

    public static void doOkHttpAsyncEncryptPost(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, Handler uiCallbackHandler, OnHttpResponsedEventListener eventListener, String cacheKey, boolean flag, boolean errorFlag) throws JSONException {
        buildOKHttpRequestParams(context, parmas);
        OnHttpResponsedEventListener listener = HttpErrorResultHandler.getHttpResultDecorator(context,eventListener);
        // cacheKey, flag and errorFlag are passed to OKHttpConnector unchanged.
        OKHttpConnector.doAsyncPost(context, parmas, resultBuilder, uiCallbackHandler, listener, cacheKey, flag, errorFlag);
    }

    public static void doOkHttpAsyncEncryptPostList(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, String dataElement, Handler uiCallbackHandler, OnHttpResponsedEventListener eventListener, String cacheKey, boolean flag, boolean errorFlag) throws JSONException {
        buildOKHttpRequestParams(context, parmas);
        OnHttpResponsedEventListener listener = HttpErrorResultHandler.getHttpResultDecorator(context,eventListener);
        OKHttpConnector.doAsyncPostList(context, parmas, resultBuilder, dataElement, uiCallbackHandler, listener, cacheKey, flag, errorFlag);
    }

    /**
     * A GET with only the two header maps set; buildOKHttpRequestParams is not run and no
     * ResultBuilder is given.
     */
    public static ResponseResult getSplashUrl(Context context, RequestParams parmas) {
        parmas.setHeaders(getHeaders(context));
        parmas.setExtHeaders(getExtHeaderMaps(context));
        ResponseResult result = OKHttpConnector.get(parmas);
        if (result != null) {
            HttpErrorResultHandler.handlerErrorResult(context,result.getErrorNo());
        }
        return result;
    }

    /**
     * Unlike the Encrypt variants, only headers are set, so multipart, encryption and the result
     * data element stay as the caller left them on parmas.
     */
    public static ResponseResult doOkHttpPost(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder) throws IOException, JSONException {
        parmas.setHeaders(getHeaders(context));
        parmas.setExtHeaders(getExtHeaderMaps(context));
        ResponseResult result = OKHttpConnector.post(context, parmas, resultBuilder);
        if (result != null) {
            HttpErrorResultHandler.handlerErrorResult(context,result.getErrorNo());
        }
        return result;
    }

    public static ResponseResult doOkHttpPost(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, String cacheKey, boolean flag) throws IOException, JSONException {
        parmas.setHeaders(getHeaders(context));
        parmas.setExtHeaders(getExtHeaderMaps(context));
        ResponseResult result = OKHttpConnector.post(context, parmas, resultBuilder, cacheKey, flag);
        if (result != null) {
            HttpErrorResultHandler.handlerErrorResult(context,result.getErrorNo());
        }
        return result;
    }

    public static ResponseResult doOkHttpPostList(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, String dataElement) throws IOException, JSONException {
        parmas.setHeaders(getHeaders(context));
        parmas.setExtHeaders(getExtHeaderMaps(context));
        ResponseResult result = OKHttpConnector.postList(context, parmas, resultBuilder, dataElement);
        if (result != null) {
            HttpErrorResultHandler.handlerErrorResult(context,result.getErrorNo());
        }
        return result;
    }

    public static ResponseResult doOkHttpPostList(Context context, RequestParams parmas, ResultBuilder<?> resultBuilder, String dataElement, String cacheKey, boolean flag) throws IOException, JSONException {
        parmas.setHeaders(getHeaders(context));
        parmas.setExtHeaders(getExtHeaderMaps(context));
        ResponseResult result = OKHttpConnector.postList(context, parmas, resultBuilder, dataElement, cacheKey, flag);
        if (result != null) {
            HttpErrorResultHandler.handlerErrorResult(context,result.getErrorNo());
        }
        return result;
    }

    /**
     * Passes 0, so a null result falls back to the generic operation-failed text.
     */
    public static void showResponseErrorMessage(Context context, ResponseResult result) {
        showResponseErrorMessage(context, result, 0);
    }

    public static void showResponseErrorMessage(Context context, ResponseResult result, int errorResId) {
        // A successful result shows nothing. A failed result with empty text shows the busy
        // message, otherwise the server's text; errorResId is used only when result is null and
        // errorResId is above 0.
        if (result == null || !result.isSuccess()) {
            if (result != null) {
                if (TextUtils.isEmpty(result.getText())) {
                    ContextUtils.showToast(context, R.string.system_is_busy);
                } else {
                    ContextUtils.showToast(context, result.getText());
                }
            } else {
                ContextUtils.showToast(context, errorResId > 0 ? errorResId : R.string.operation_fail);
            }
        }
    }


}
