package com.za.house.network.http;

import android.content.Context;

import com.za.house.util.CacheStorageUtils;

import java.io.IOException;

/**
 * <br>功能简述:Http缓存管理器
 * <br>功能详细描述:
 */
public class HttpCacheManager {
    private static final String TAG = "HttpCacheManager";

    private static volatile HttpClientCache mHttpClientCache;

    private static final Object mMutextObject = new Object();

    /**
     * <br>功能简述:创建Http缓存对象
     * <br>功能详细描述:
     *
     * @param ctx android的上下文
     * @return Http缓存对象
     */
    static HttpClientCache createCache(Context ctx) {
        // Double-checked locking: the volatile field lets later calls skip the lock once the cache
        // exists. Only the Context from the first successful call picks the directory, and later
        // contexts are ignored.
        if (mHttpClientCache == null) {
            synchronized (mMutextObject) {
                if (mHttpClientCache == null) {
                    // The size limit 10485760 is 10 * 1024 * 1024 bytes.
                    try {
                        // 缓存大小 10MB
                        mHttpClientCache = new HttpClientCache(CacheStorageUtils.getCacheDirectory(ctx),
                            10485760);
                    } catch (IOException e) {
                        // On IOException the field stays null, so callers see no cache and the
                        // next call tries to open it again.
                        e.printStackTrace();
                    }
                }
            }
        }
        return mHttpClientCache;
    }

    /**
     * <br>功能简述:保存缓存
     * <br>功能详细描述:
     *
     * @param ctx      android的上下文
     * @param url      访问地址
     * @param postData Post的请求数据，可以是null（Get访问方式）
     * @param content  对访问结果的缓存内容
     */
    public static void setCache(Context ctx, String url, String postData, String content) {
        // A null cache means the directory could not be opened, and the save is then skipped
        // without error.
        HttpClientCache cache = createCache(ctx);
        if (cache == null) {
            return;
        }
        cache.saveCache(url, postData, content);
    }

    /**
     * <br>功能简述:获取缓存
     * <br>功能详细描述:
     *
     * @param ctx      android的上下文
     * @param url      访问地址
     * @param postData Post的请求数据，可以是null（Get访问方式）
     * @return 获取的缓存内容
     */
    public static HttpClientCache.CacheData getCache(Context ctx, String url, String postData) {
        HttpClientCache cache = createCache(ctx);
        // No cache is reported the same way as a miss, with null.
        if (cache == null) {
            return null;
        }
        return cache.loadCache(url, postData);
    }

    /**
     * <br>功能简述:获取字符串缓存内容
     * <br>功能详细描述:
     *
     * @param ctx       android的上下文
     * @param url       访问地址
     * @param builder   结果内容解析对象
     * @param key       Json结果中的数据解析关键字
     * @param post_data Post的请求数据，可以是null（Get访问方式）
     * @return 字符串缓存内容
     */
    public static ResponseResult getCache(Context ctx, String url, ResultBuilder<?> builder, String key, String post_data) {
        HttpClientCache.CacheData cache = getCache(ctx, url, post_data);

        if (cache != null) {
            ResponseResult result = HttpConnectorHelper.parserResultText(new String(cache.content),
                builder, key);
            // cacheTime is the wall-clock time recorded by saveCache when the entry was written,
            // not the time it was read.
            result.setCacheTime(cache.cacheTime);
            return result;
        }
        return null;
    }

    /**
     * <br>功能简述:获取列表缓存内容
     * <br>功能详细描述:
     *
     * @param ctx       android的上下文
     * @param url       访问地址
     * @param builder   结果内容解析对象
     * @param key       Json结果中的数据解析关键字
     * @param post_data Post的请求数据，可以是null（Get访问方式）
     * @return 列表缓存内容
     */
    public static ResponseResult getListCache(Context ctx, String url, ResultBuilder<?> builder, String key, String post_data) {
        // This is the same lookup as getCache, and only the parser differs, building a list
        // instead of one object.
        HttpClientCache.CacheData cache = getCache(ctx, url, post_data);

        if (cache != null) {
            ResponseResult result = HttpConnectorHelper.parserResultList(new String(cache.content),
                builder, key);
            result.setCacheTime(cache.cacheTime);
            return result;
        }
        return null;
    }
}
