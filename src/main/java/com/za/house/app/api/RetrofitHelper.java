/*
 * Lazily builds one OkHttp client and one Retrofit APIService on the first getAPIService call and
 * reuses both on later calls. Every request passes an interceptor that forces the cache when
 * offline, retries unsuccessful responses, and rewrites Cache-Control. A 50 MB disk cache under
 * Constant.PATH_CACHE backs the client. getExtHeaderMaps refills one shared static map with
 * per-request header values, taking loginkey from the logged-in user in Realm.
 */
package com.za.house.app.api;

import android.content.Context;
import android.util.Log;

import com.za.house.app.db.RealmHelper;
import com.za.house.component.Constant;
import com.za.house.util.NetStatusUtil;
import com.za.house.util.Utils;
import com.za.house.util.VersionUntils;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {
    //响应头的一部分内容  需要动态添加
    private static final Map<String, String> extHeaderMaps = new ConcurrentHashMap<>();
    /**
     * Created once by initOkHttp; the null check there makes every later call reuse this client.
     */
    private static OkHttpClient okHttpClient;
    private static APIService apiService;


    /**
     * 此处获取服务器访问对象
     *
     */
    public static APIService getAPIService() {
        // Must run before the builder below, which reads okHttpClient and would get null without
        // it.
        initOkHttp();
        // Built only on the first call, so Constant.hostname is read once; later changes to it
        // have no effect here.
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(Constant.hostname)  //获取host地址
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(APIService.class);
        }

        return apiService;
    }


    /**
     * 初始化OkHttp
     */

    private static void initOkHttp() {
        if (okHttpClient == null) {//建造者
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //日志拦截的拦截器，只记录请求行，不输出头部（含 loginkey）和正文
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            //设置Cache目录
            File cacheFile = new File(Constant.PATH_CACHE);
            Log.e("zzzzzz", cacheFile.getAbsolutePath());
            // 1024 * 1024 * 50 = 52,428,800 bytes, the most this disk cache may hold.
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
            Interceptor cacheInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request request = chain.request();
                    // With FORCE_CACHE, OkHttp answers from the cache only; with no cached entry
                    // it returns a 504 response instead of going to the network.
                    if (!NetStatusUtil.isNetworkConnected()) {
                        //无网络的时候 使用cacheControl强制使用缓存
                        request = request.newBuilder()
                                .cacheControl(CacheControl.FORCE_CACHE)
                                .build();
                    }
                    Response response = chain.proceed(request);
                    // 重试机制设置为3次
                    int tryCount = 0;
                    int maxLimit = 3;
                    // One first attempt plus at most 3 retries, so proceed runs up to 4 times. A
                    // server that keeps answering 500 ends with the 4th response returned. An
                    // IOException from proceed is not caught and leaves the loop.
                    while (!response.isSuccessful() && tryCount < maxLimit) {
                        tryCount++;
                        // Closes the failed response's body before the next attempt reuses the
                        // same request.
                        response.close();
                        response = chain.proceed(request);
                    }
                    // Connectivity is checked again after the retries, so this branch can differ
                    // from the one above.
                    if (NetStatusUtil.isNetworkConnected()) {
                        //有网络时，缓存有效时间为0
                        int maxAge = 0;
                        response = response.newBuilder()
                                .header("Cache-Control", "public, max-age=" + maxAge)
                                .removeHeader("Pragma")
                                .build();
                    } else {
                        //无网络时，设置超时为4周
                        int maxStale = 60 * 60 * 24 * 28;
                        response = response.newBuilder()
                                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)//表明取离当前请求的时间在4周以内的缓存
                                .removeHeader("Pragma")
                                .build();
                    }
                    return response;
                }
            };
            // An application interceptor, since only these may call proceed more than once (the
            // retry loop above). The logging interceptor comes after it, so it logs each attempt.
            builder.addInterceptor(cacheInterceptor);
            builder.addInterceptor(httpLoggingInterceptor);
            //设置缓存
            builder.cache(cache);
            //设置超时
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.writeTimeout(20, TimeUnit.SECONDS);
            //设置是否自动重连
            builder.retryOnConnectionFailure(true);
            okHttpClient = builder.build();
        }
    }


    /**
     * 获取一个Map 动态添加 loginkey，authcode，timestamp，
     * usertype，versionNum
     */
    public static Map<String, String> getExtHeaderMaps(Context context) {
        Realm.getDefaultInstance();
        // getLoginedUser opens its own Realm and returns a detached copy. When nobody is logged
        // in, removing the key keeps an earlier user's loginkey out of the shared map.
        if (RealmHelper.getInstance().getLoginedUser() != null) {
            extHeaderMaps.put("loginkey", RealmHelper.getInstance().getLoginedUser().getLoginkey());
        } else {
            extHeaderMaps.remove("loginkey");
        }
        extHeaderMaps.put("authcode", Utils.getCodeHeader());
        extHeaderMaps.put("timestamp", Utils.getTimeMilis());
        extHeaderMaps.put("usertype", "2");
        extHeaderMaps.put("versionNum", VersionUntils.getLocalVersion(context));
        // This is the same static map on every call, not a copy, so a later call overwrites the
        // values a caller is still holding.
        return extHeaderMaps;
    }
}
