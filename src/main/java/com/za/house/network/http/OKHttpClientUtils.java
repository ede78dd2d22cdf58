/*
 * Sends HTTP requests through two shared OkHttp clients. okHttpClient (20 s connect, 60 s read)
 * serves GETs and the RequestParams-based posts. okHttpClientLongTimeout (30 s connect, 120 s
 * read) serves the map- and file-based posts that go through the private post(String, ...). Each
 * public method builds a Request, adds headers through buildHeader, and attaches a body from
 * buildRequestBody or from its own arguments. It then either executes at once, returning bytes,
 * text or a stream, or enqueues the call with a Callback. Default headers are cached in static
 * fields shared by all threads and rebuilt when the default map changes.
 */
package com.za.house.network.http;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import com.za.house.util.EncryptTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * okHttp 网络请求
 */
public class OKHttpClientUtils {

    private static final String TAG = "OKHttpClientUtils";

    private static final MediaType MEDIA_TYPE_TEXTPLAIN_UTF8 = MediaType.parse("text/plain; charset=utf-8");

    private static final MediaType MEDIA_TYPE_TEXTPLAIN = MediaType.parse("text/plain");

    private static final MediaType MEDIA_TYPE_APPLICATION_OCTETSTREAM = MediaType.parse("application/octet-stream");

    private static final MediaType MEDIA_TYPE_APPLICATION_XWWWFORMURLENCODED = MediaType.parse("application/x-www-form-urlencoded");

    private static final MediaType MEDIA_TYPE_APPLICATION_JSON = MediaType.parse("application/json");

    /** The body of a post that has nothing to send. */
    private static final RequestBody EMPTY_BODY = RequestBody.create(null, new byte[0]);

    /**
     * Built once in the static block and shared by every call, so OkHttp can reuse pooled
     * connections and threads.
     */
    private static final OkHttpClient okHttpClient;
    private static final OkHttpClient okHttpClientLongTimeout;

    /**
     * 默认连接超时时间
     */
    private static final int DEFAULT_CONNECTION_TIMEOUT = 20;

    /**
     * 传输文件最大超时时间
     */
    private static final int LONG_CONNECTION_TIMEOUT = 30;

    /**
     * 默认socket超时时间
     */
    private static final int DEFAULT_SOCKET_TIMEOUT = 60;

    /**
     * The Headers built from the last default map. It is read without locking and replaced under
     * the okHttpClient lock in getDefaultHeaders.
     */
    private static volatile Headers defaultHeader;
    /**
     * A copy of the map defaultHeader was built from, so that a changed value rebuilds it too.
     */
    private static volatile Map<String, String> defaultHeaderSource;

    static {
        // Timeouts are in seconds: 20 to connect and 60 between reads for ordinary calls.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(DEFAULT_CONNECTION_TIMEOUT, TimeUnit.SECONDS).readTimeout(DEFAULT_SOCKET_TIMEOUT, TimeUnit.SECONDS);
        // This client allows 30 s to connect and 120 s between reads. It is used only by the
        // private post(String, ...) path.
        OkHttpClient.Builder builder1 = new OkHttpClient.Builder().connectTimeout(LONG_CONNECTION_TIMEOUT, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS);

        okHttpClient = builder.build();
        okHttpClientLongTimeout = builder1.build();
    }

    private static SSLSocketFactory createSSLSocketFactory() throws NoSuchAlgorithmException,
            KeyManagementException {
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, new TrustManager[] { new X509TrustManager() {

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {
            }

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        } }, null);
        return sc.getSocketFactory();
    }

    /**
     * 增加header
     *
     * @param requestBuilder 请求构建器
     * @param defaultHeader  默认header
     * @param extHeaders     额外header
     */
    private static void buildHeader(Request.Builder requestBuilder, Map<String, String> defaultHeader, Map<String, String> extHeaders) {
        // requestBuilder.headers replaces every header already on the builder, so the defaults
        // must go first. header() then overwrites a default of the same name. For example, a
        // default User-Agent is replaced by one in extHeaders.
        if (defaultHeader != null && defaultHeader.size() > 0) {
            requestBuilder.headers(getDefaultHeaders(defaultHeader));
        }
        if (extHeaders != null) {
            Iterator<Map.Entry<String, String>> i = extHeaders.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry<String, String> entry = i.next();
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 取得默认的header
     * @param defaultHeaders 默认header键值表
     * @return 缓存的默认header
     */
    private static Headers getDefaultHeaders(Map<String, String> defaultHeaders) {
        // Double-checked: Headers are rebuilt only when none is cached or the map differs from the
        // one they were built from. okHttpClient serves as the lock object.
        if (defaultHeader == null || !defaultHeaders.equals(defaultHeaderSource)) {
            synchronized (okHttpClient) {
                if (defaultHeader == null || !defaultHeaders.equals(defaultHeaderSource)) {
                    if(defaultHeaders != null) {
                        Headers.Builder defaultHeaderBuilder = new Headers.Builder();
                        Iterator<Map.Entry<String, String>> i = defaultHeaders.entrySet().iterator();
                        while (i.hasNext()) {
                            Map.Entry<String, String> entry = i.next();
                            defaultHeaderBuilder.add(entry.getKey(), entry.getValue());
                        }
                        // defaultHeader is written before defaultHeaderSource. A reader that sees
                        // the new headers with the old source only fails the check and rebuilds
                        // once more under the lock.
                        defaultHeader = defaultHeaderBuilder.build();
                        defaultHeaderSource = new HashMap<>(defaultHeaders);
                    }
                }
            }
        }
        // OkHttp Headers are immutable, so one instance can be attached to many concurrent
        // requests.
        return defaultHeader;

    }


    /**
     * 增加header
     * @param requestBuilder 请求构建器
     * @param requestParams  请求参数
     */
    private static void buildHeader(Request.Builder requestBuilder, RequestParams requestParams) {
        // Takes both header maps from the RequestParams, so the default and extra headers follow
        // the same order as the map-based calls.
        buildHeader(requestBuilder, requestParams.getHeaders(), requestParams.getExtHeaders());
    }


    /**
     * execute() blocks the calling thread, so callers must not run on the Android main thread. The
     * body is returned whatever the HTTP status, so an error page comes back as content.
     */
    private static ResponseBody getBody(String requestUrl, Map<String, String> defaultHeader, Map<String, String> extHeaders) throws IOException {
        Request.Builder requestBuilder = new Request.Builder().url(requestUrl);
        buildHeader(requestBuilder, defaultHeader, extHeaders);
        Request request = requestBuilder.build();
        return okHttpClient.newCall(request).execute().body();
    }

    public static byte[] get(String requestUrl, Map<String, String> defaultHeader, Map<String, String> extHeaders) throws IOException {
        // bytes() reads the whole body into memory and closes it.
        return getBody(requestUrl, defaultHeader, extHeaders).bytes();
    }

    public static String doHttpGet(String requestUrl, Map<String, String> defaultHeader, Map<String, String> extHeaders) throws IOException {
        // string() reads the whole body, decodes it by its declared charset and closes it.
        return getBody(requestUrl, defaultHeader, extHeaders).string();
    }

    public static InputStream doHttpGetStream(String requestUrl, Map<String, String> defaultHeader, Map<String, String> extHeaders) throws IOException {
        // The caller owns the returned stream and must close it to free the connection.
        return getBody(requestUrl, defaultHeader, extHeaders).byteStream();
    }

    public static int getFile(String requestUrl, String localFilePath) throws IOException {
        return getFile(requestUrl, null, null, localFilePath, null);
    }

    public static int getFile(String requestUrl, Map<String, String> defaultHeader, Map<String, String> extHeaders, String localFilePath) throws IOException {
        return getFile(requestUrl, defaultHeader, extHeaders, localFilePath, null);
    }

    public static int getFile(String requestUrl, Map<String, String> defaultHeader, Map<String, String> extHeaders, String localFilePath,
                              HttpFileProgressHandler progressHandler) throws IOException {

        // Counts the bytes written to the file, and this count is what the method returns.
        int total_readed = 0;
        ResponseBody body = getBody(requestUrl, defaultHeader, extHeaders);
        // contentLength is -1 when the server sends no length, as with chunked responses, and 0
        // for an empty body. In either case nothing is read, no file is created and 0 is returned.
        long totalLength = body.contentLength();
        if (totalLength > 0) {
            InputStream in = body.byteStream();
            if (in != null) {
                // FileOutputStream creates or truncates the file at localFilePath, so an earlier
                // download there is overwritten.
                FileOutputStream fos = new FileOutputStream(localFilePath);
                if (progressHandler != null) {
                    // Progress starts at (0, total) and is then reported after each chunk of up to
                    // 2048 bytes. With full reads, a 5000-byte file reports 0, 2048, 4096 and
                    // 5000.
                    progressHandler.onProgressChanged(0, totalLength);
                }
                byte[] b = new byte[2048];
                int readed;
                // read returns -1 at the end of the stream, and the > 0 test stops on that.
                while ((readed = in.read(b)) > 0) {
                    fos.write(b, 0, readed);
                    total_readed += readed;
                    if (progressHandler != null) {
                        progressHandler.onProgressChanged(total_readed, totalLength);
                    }
                }
                fos.close();
                in.close();
            }
        }
        return total_readed;
    }

    private static String post(String url, Map<String, String> defaultHeader, Map<String, String> extHeaders, RequestBody requestBody) throws IOException {

        // The caller's prebuilt body is used unchanged; only the headers are added here.
        Request.Builder requestBuilder = new Request.Builder().post(requestBody).url(url);
        buildHeader(requestBuilder, defaultHeader, extHeaders);
        Request request = requestBuilder.build();
        // Unlike the RequestParams posts, this path uses the long-timeout client, and the whole
        // response is read as text.
        return okHttpClientLongTimeout.newCall(request).execute().body().string();
    }

    public static String doHttpPost(String url, Map<String, String> defaultHeader, Map<String, String> extHeaders, String content) throws IOException {
        // EMPTY_BODY is backed by a zero-length array, so it can be reused across requests.
        RequestBody requestBody = EMPTY_BODY;
        // Null or empty content leaves the body empty.
        if (!TextUtils.isEmpty(content)) {
            // content is sent as it is, so it must already be form-encoded, for example "a=1&b=2".
            requestBody = RequestBody.create(MEDIA_TYPE_APPLICATION_XWWWFORMURLENCODED, content);
        }

        return post(url, defaultHeader, extHeaders, requestBody);
    }

    public static String doHttpPostFile(String url, Map<String, String> defaultHeader, Map<String, String> extHeaders,
                                        File file, String filekey) throws IOException {
        // The file becomes the whole raw body as application/octet-stream, not a multipart part. A
        // null file sends an empty body.
        RequestBody requestBody = EMPTY_BODY;
        if (file != null) {
            requestBody = RequestBody.create(MEDIA_TYPE_APPLICATION_OCTETSTREAM, file);
        }
        return post(url, defaultHeader, extHeaders, requestBody);
    }

    /**
     * Builds the request the same way as doHttpPost(RequestParams, ...) but returns the raw
     * response bytes.
     */
    public static byte[] post(RequestParams params, HttpFileProgressHandler progressHandler) throws IOException {
        Request.Builder requestBuilder = new Request.Builder().url(params.getRequestUrl());
        buildHeader(requestBuilder, params);
        requestBuilder.post(buildRequestBody(params, progressHandler));
        Request request = requestBuilder.build();
        return okHttpClient.newCall(request).execute().body().bytes();
    }

    public static String doHttpPost(RequestParams params) throws IOException {
        return doHttpPost(params, null);
    }

    public static String doHttpPost(RequestParams params, HttpFileProgressHandler progressHandler) throws IOException {

        Request.Builder requestBuilder = new Request.Builder().url(params.getRequestUrl());
        buildHeader(requestBuilder, params);
        requestBuilder.post(buildRequestBody(params, progressHandler));
        Request request = requestBuilder.build();
        return okHttpClient.newCall(request).execute().body().string();
    }

    /**
     * If the callback implements CallbackPreProcessable and onPreProcessRequest returns true, the
     * request is never sent and the callback gets nothing. Otherwise OkHttp calls it on one of its
     * worker threads, not the Android main thread.
     */
    public static void doAsyncHttpGet(Context ctx, RequestParams params, Callback callback) {
        Request.Builder requestBuilder = new Request.Builder().url(params.getRequestUrl());
        buildHeader(requestBuilder, params);
        Request request = requestBuilder.build();
        if (callback instanceof CallbackPreProcessable && ((CallbackPreProcessable) callback).onPreProcessRequest(request)) {
            return;
        }
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Follows the same pre-process rule as doAsyncHttpGet, with a body from buildRequestBody added
     * before the check, so the pre-processor sees the full POST.
     */
    public static void doAyncHttpPost(Context ctx, RequestParams params, HttpFileProgressHandler progressHandler, Callback callback) {
        Request.Builder requestBuilder = new Request.Builder().url(params.getRequestUrl());
        buildHeader(requestBuilder, params);
        requestBuilder.post(buildRequestBody(params, progressHandler));
        Request request = requestBuilder.build();
        if (callback instanceof CallbackPreProcessable && ((CallbackPreProcessable) callback).onPreProcessRequest(request)) {
            return;
        }
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * In multipart mode every kind of data present is sent as its own part. Otherwise only the
     * first non-empty source is sent, in the order data map, byte map, JSON, files. Returns an
     * empty body when nothing is set.
     */
    private static RequestBody buildRequestBody(RequestParams requestParams, HttpFileProgressHandler progressHandler) {

        if (requestParams.isMultipartEntity()) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (requestParams.getRequestDataMap() != null && requestParams.getRequestDataMap().size() > 0) {
                StringBuilder contentBuilder = new StringBuilder();
                Set<Map.Entry<String, String>> entries = requestParams.getRequestDataMap().entrySet();
                Iterator<Map.Entry<String, String>> i = entries.iterator();
                while (i.hasNext()) {
                    Map.Entry<String, String> entry = i.next();
                    if (contentBuilder.length() > 0) {
                        contentBuilder.append("&");
                    }
                    // Keys are appended as they are, while values go through URLEncoder.encode.
                    // For example, {city: "a b"} becomes city=a+b. Pair order follows the map's
                    // iteration order.
                    contentBuilder.append(entry.getKey())
                            .append("=")
                            .append(URLEncoder.encode(entry.getValue()));
                }
                // All the pairs go into one part with no name header, unlike the named parts added
                // below.
                multipartBuilder.addPart(RequestBody.create(MEDIA_TYPE_APPLICATION_XWWWFORMURLENCODED, contentBuilder.toString()));
            }
            if (requestParams.getRequestFormPartDataMap() != null && requestParams.getRequestFormPartDataMap().size() > 0) {
                Set<Map.Entry<String, String>> entries = requestParams.getRequestFormPartDataMap().entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    // Each entry becomes its own text/plain field named by its key.
                    multipartBuilder.addFormDataPart(entry.getKey(), null, RequestBody.create(MEDIA_TYPE_TEXTPLAIN, entry.getValue()));
                }
            }
            if (requestParams.getRequestByteMap() != null && requestParams.getRequestByteMap().size() > 0) {
                Set<Map.Entry<String, byte[]>> entries = requestParams.getRequestByteMap().entrySet();
                for (Map.Entry<String, byte[]> entry : entries) {
                    // Byte entries become parts with a field name but no filename.
                    multipartBuilder.addFormDataPart(entry.getKey(), null, RequestBody.create(MEDIA_TYPE_APPLICATION_OCTETSTREAM, entry.getValue()));
                }
            }
            if (requestParams.getRequestJsonData() != null) {
                String jsonData = requestParams.getRequestJsonData().toString();
                if (requestParams.isEncryption()) {
                    // 是否加密
                    byte[] result = jsonData.getBytes();
                    EncryptTool.encrypt(result);
                    // The array passed to EncryptTool.encrypt is the one sent, with filename
                    // "param", so the JSON arrives as a file part.
                    multipartBuilder.addFormDataPart("param", "param", RequestBody.create(MEDIA_TYPE_APPLICATION_OCTETSTREAM, result));
                } else {
                    // Without encryption, the JSON is sent as a plain text field under the same
                    // "param" name.
                    multipartBuilder.addFormDataPart("param", null, RequestBody.create(MEDIA_TYPE_TEXTPLAIN, jsonData));
                }
            }
            if (requestParams.getFileParams() != null) {
                for (RequestParams.FileWrapper file : requestParams.getFileParams()) {
                    // A FileWrapper with no file still sends an empty part under its key and
                    // custom file name.
                    if (file.file == null) {
                        byte[] data = new byte[0];
                        multipartBuilder.addFormDataPart(file.key, file.customFileName, RequestBody.create(MEDIA_TYPE_APPLICATION_OCTETSTREAM, data));
                    } else {
                        // customFileName overrides the file's own name. For example, key "img"
                        // with file /x/a.jpg and no custom name uploads as a.jpg.
                        String contentFileName = file.customFileName == null ? file.file.getName() : file.customFileName;
                        multipartBuilder.addFormDataPart(file.key, contentFileName, RequestBody.create(MEDIA_TYPE_APPLICATION_OCTETSTREAM, file.file));
                    }
                }
            }
            return multipartBuilder.build();
        } else {
            // Outside multipart mode the form-part map is never read. Only one source becomes the
            // body.
            if (requestParams.getRequestDataMap() != null && requestParams.getRequestDataMap().size() > 0) {
                StringBuilder contentBuilder = new StringBuilder();
                Set<Map.Entry<String, String>> entries = requestParams.getRequestDataMap().entrySet();
                Iterator<Map.Entry<String, String>> i = entries.iterator();
                while (i.hasNext()) {
                    Map.Entry<String, String> entry = i.next();
                    if (contentBuilder.length() > 0) {
                        contentBuilder.append("&");
                    }
                    contentBuilder.append(entry.getKey())
                    .append("=")
                    .append(URLEncoder.encode(entry.getValue()));
                }
                return RequestBody.create(MEDIA_TYPE_APPLICATION_XWWWFORMURLENCODED, contentBuilder.toString());
            } else if (requestParams.getRequestByteMap() != null && requestParams.getRequestByteMap().size() > 0) {
                Set<Map.Entry<String, byte[]>> entries = requestParams.getRequestByteMap().entrySet();
                Iterator<Map.Entry<String, byte[]>> i = entries.iterator();
                // Only the first entry of the byte map is sent. Its key is dropped and the raw
                // bytes are labeled as form-encoded.
                while (i.hasNext()) {
                    Map.Entry<String, byte[]> next = i.next();
                    return RequestBody.create(MEDIA_TYPE_APPLICATION_XWWWFORMURLENCODED, next.getValue());
                }
            } else if (requestParams.getRequestJsonData() != null) {
                String jsonData = requestParams.getRequestJsonData().toString();
                if (requestParams.isEncryption()) {
                    // 是否加密
                    byte[] result = jsonData.getBytes();
                    EncryptTool.encrypt(result);
                    return RequestBody.create(MEDIA_TYPE_APPLICATION_OCTETSTREAM, result);
                } else {
                    // OkHttp encodes the string as UTF-8 because the media type names no charset.
                    return RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, jsonData);
                }
            } else if(requestParams.getFileParams() != null && !requestParams.getFileParams().isEmpty()){
                // Only the first FileWrapper is sent. Its key and file name do not appear in a raw
                // body.
                RequestParams.FileWrapper fileWrapper = requestParams.getFileParams().get(0);
                if(fileWrapper.file == null){
                    byte[] data = new byte[0];
                    return RequestBody.create(MEDIA_TYPE_APPLICATION_OCTETSTREAM, data);
                }else{
                    return RequestBody.create(MEDIA_TYPE_APPLICATION_OCTETSTREAM, fileWrapper.file);
                }
            }

        }
        // Reached only in non-multipart mode when no data source is set, because the multipart
        // branch always returns above.
        return EMPTY_BODY;
    }

    /**
     * 执行Post文件请求
     *
     * @param requestUrl    字符串访问地址
     * @param defaultHeader 一些请求需要的固定Header设定
     * @param dataMap       键值设定表
     * @return 请求结果
     */
    public static String doHttpPostMultipart(String requestUrl, Map<String, String> defaultHeader, Map<String, Object> dataMap) throws IOException {
        return doHttpPostMultipart(requestUrl, defaultHeader, dataMap, null);
    }

    /**
     * 执行Post文件请求
     *
     * @param requestUrl       字符串访问地址
     * @param defaultHeader    一些请求需要的固定Header设定
     * @param dataMap          键值设定表
     * @param progress_handler Post文件的回调处理器
     * @return 请求结果
     */
    public static String doHttpPostMultipart(String requestUrl, Map<String, String> defaultHeader,
                                             Map<String, Object> dataMap, HttpFileProgressHandler progress_handler) throws IOException {

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each value is typed at run time. A String becomes a text field, while byte[] and File
        // become file parts whose filename is the key itself. Values of any other type, including
        // null, are skipped.
        for (String name : dataMap.keySet()) {
            Object obj_val = dataMap.get(name);
            if (obj_val instanceof String) {
                multipartBuilder.addFormDataPart(name, null, RequestBody.create(MEDIA_TYPE_TEXTPLAIN, (String) obj_val));
            } else if (obj_val instanceof byte[]) {
                multipartBuilder.addFormDataPart(name, name, RequestBody.create(MEDIA_TYPE_APPLICATION_OCTETSTREAM, (byte[]) obj_val));
            } else if (obj_val instanceof File) {
                multipartBuilder.addFormDataPart(name, name, RequestBody.create(MEDIA_TYPE_APPLICATION_OCTETSTREAM, (File) obj_val));
            }
        }
        // Sent on the long-timeout client, with default headers only and no extra headers.
        return post(requestUrl, defaultHeader, null, multipartBuilder.build());
    }
}
