package com.za.house.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.za.house.R;
import com.za.house.ui.widget.glide.GlideCircleTransform;

public class ImageLoaderUtils {

    /**
     * 显示用户头像,非圆形
     *
     * @param path：文件地址或url地址
     */
    public static void displayPortait(final Context context, final ImageView imageView, String path) {
        // Delegates with isCircle false, so the image is shown without the circle transform.
        displayPortait(context, imageView, path, false);
    }


    /**
     * 显示用户头像,支持设置圆形模式。
     *
     * @param path：文件地址或url地址
     */
    public static void displayPortait(final Context context, final ImageView imageView, String path, boolean isCircle) {

        // Returns without loading unless the context is a live Activity, so an application context
        // shows nothing here.
        if (!assertNotDestroyed(context)) return;

        // An empty or null path shows the default portrait URI instead of R.drawable.empty,
        // cropped to a circle when isCircle is set.
        if (TextUtils.isEmpty(path)) {
            if (isCircle) {
                Glide.with(context).load(getDefaulePortrait(context)).bitmapTransform(new GlideCircleTransform(context)).into(imageView);
            } else {
                Glide.with(context).load(getDefaulePortrait(context)).into(imageView);
            }
            return;
        }

        if (path != null && !path.startsWith("http://") && !path.startsWith("https://"))
            path = "file://" + path;

        /**
         * 默认加载占位图。
         */
        if (isCircle) {
            // The circle variant adds GlideCircleTransform on top of the same placeholder and
            // error images as the square one.
            Glide.with(context).load(path).placeholder(R.drawable.empty).error(R.drawable.empty).bitmapTransform(new
                                                                                                                GlideCircleTransform(context)).into(imageView);
        } else {
            Glide.with(context).load(path).placeholder(R.drawable.empty).error(R.drawable.empty).into(imageView);
        }

    }

    public static void clearCache(final Context context) {

        // clearMemory runs on the calling thread, which Glide requires to be the main thread; the
        // disk cache is left to clearDiskCache.
        Glide.get(context).clearMemory();

        Glide.with(context).load("");

    }

    /**
     * 显示用户默认图
     *
     * @param path
     */
    public static void displayWithDefaultColour(final Context context, final ImageView imageView, String path) {

        // Unlike the avatar methods, an empty path or a destroyed context does nothing and leaves
        // the view's current image, and no placeholder or error image is set.
        if (!TextUtils.isEmpty(path) && assertNotDestroyed(context)) {

            if (!path.startsWith("http://") && !path.startsWith("https://")) {
                path = "file://" + path;
            }
            Glide.with(context).load(path).into(imageView);
        }
    }

    public static void displayWithDefaultColour(final Context context, String path, ImageViewTarget imageViewTarget) {

        if (!TextUtils.isEmpty(path) && assertNotDestroyed(context)) {

            if (!path.startsWith("http://") && !path.startsWith("https://")) {
                path = "file://" + path;
            }

            // Same as the ImageView overload, but the result goes into a caller-supplied
            // ImageViewTarget, which decides how the drawable is applied.
            Glide.with(context).load(path).into(imageViewTarget);
        }
    }


    /**
     * 显示默认图
     *
     * @param path
     */
    public static void displayWithDefaultIcon(final Context context, final ImageView imageView, String path) {


        if (!assertNotDestroyed(context)) return;


        if (TextUtils.isEmpty(path)) {
            // An empty path loads the default loading URI, which is the same resource URI as the
            // default portrait.
            Glide.with(context).load(getDefauleLoading(context)).into(imageView);
            return;
        }

        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            path = "file://" + path;

        }

        Glide.with(context).load(path).placeholder(R.drawable.empty).error(R.drawable.empty).into(imageView);

    }

    public static void displayWithDefaultIconFitCenter(final Context context, final ImageView imageView, String path) {


        if (!assertNotDestroyed(context)) return;


        if (TextUtils.isEmpty(path)) {
            Glide.with(context).load(getDefauleLoading(context)).into(imageView);
            return;
        }

        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            path = "file://" + path;

        }

        // Same as displayWithDefaultIcon except that fitCenter scales the image to fit inside the
        // view while keeping its aspect ratio.
        Glide.with(context).load(path).fitCenter().placeholder(R.drawable.empty).error(R.drawable.empty).into(imageView);

    }

    /**
     * 加载较大图片
     */
    public static void displayWithBigIcon(final Context context, final ImageView imageView, String path) {

        if (!assertNotDestroyed(context)) return;

        if (path != null && !path.startsWith("http://") && !path.startsWith("https://")) {
            path = "file://" + path;
        }
        // 默认加载占位图。
        Glide.with(context).load(path).placeholder(R.drawable.empty).error(R.drawable.empty).into(imageView);


    }


    /**
     * 普通显示图片。
     *
     * @param context
     * @param imageView
     * @param path
     */
    public static void displayImage(Context context, ImageView imageView, String path) {

        if (!assertNotDestroyed(context)) return;

        if (TextUtils.isEmpty(path)) {
            // An empty path falls back to the default portrait URI rather than to
            // R.drawable.empty.
            Glide.with(context).load(getDefaulePortrait(context)).into(imageView);
            return;
        }


        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            path = "file://" + path;
        }


        Glide.with(context).load(path).placeholder(R.drawable.empty).error(R.drawable.empty).into(imageView);

    }


    /**
     * 带加载监听显示图片
     */
    public static void displayImage(final Context context, final ImageView imageView, String path, RequestListener listener) {

        if (!assertNotDestroyed(context)) return;

        if (path == null) return;

        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            path = "file://" + path;
        }

        // The RequestListener is told when this request fails or when its resource is ready.
        Glide.with(context).load(path).listener(listener).placeholder(R.drawable.empty).error(R.drawable.empty)
            .into(imageView);

    }


    public static void displayImage(Context context, String path, ImageViewTarget target) {

        if (!assertNotDestroyed(context)) return;

        if (path == null) return;

        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            path = "file://" + path;
        }

        Glide.with(context).load(path).placeholder(R.drawable.empty).error(R.drawable.empty).into
            (target);

    }


    /**
     * 带占位图显示图片。
     *
     * @param context
     * @param imageView
     * @param path      图片地址
     * @param hbResId   地址为空时使用的占位图
     */
    public static void displayImage(final Context context, final ImageView imageView, String path, int hbResId) {

        if (!assertNotDestroyed(context)) return;

        if (TextUtils.isEmpty(path) && hbResId > 0) {
            Glide.with(context).load(path).placeholder(hbResId).error(hbResId).into(imageView);
            return;
        }

        if (path != null && !path.startsWith("http://") && !path.startsWith("https://")) {
            path = "file://" + path;
        }


        Glide.with(context).load(path).placeholder(R.drawable.empty).error(R.drawable.empty).into(imageView);

    }

    /**
     * 显示本地图片id
     */
    public static void displayImage(Context context, ImageView imageView, int resId) {
        if (resId > 0 && assertNotDestroyed(context)) {


            /**
             * 默认加载占位图。
             */
            Glide.with(context).load(getDrawable(context, resId)).into(imageView);
        }
    }


    public static void displaySmallImage(Context context, ImageView imageView, String path) {

        // A null path or destroyed context returns early; otherwise the request matches
        // displayImage, with the same placeholder and error images.
        if (path == null || !assertNotDestroyed(context)) return;

        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            path = "file://" + path;
        }

        /**
         * 默认加载占位图。
         */
        Glide.with(context).load(path).placeholder(R.drawable.empty).error(R.drawable.empty).into(imageView);
    }


    public static void clearDiskCache(Context context) {
        clearGlideDiskCache(context);
    }


    public static void clearMemoryCache(Context context) {

        Glide.get(context).clearMemory();
    }

    public static void displayResizeSmalImage(final Context context, final ImageView imageView, String path) {
        if (TextUtils.isEmpty(path) || !assertNotDestroyed(context)) return;

        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            path = "file://" + path;
        }

        // override(100, 100) asks Glide for a 100 by 100 pixel target size instead of the view's
        // measured size.
        Glide.with(context).load(path)
            .override(100, 100)
            .placeholder(R.drawable.empty).error(R.drawable.empty).into(imageView);

    }


    public static void displayImageWithoutAnyCache(Context context, ImageView imageView, String path) {

        if (TextUtils.isEmpty(path) || !assertNotDestroyed(context)) return;

        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            path = "file://" + path;
        }

        // Skipping the memory cache and using DiskCacheStrategy.NONE makes each call fetch from
        // the source again, so a file rewritten at the same path shows its new content.
        Glide.with(context).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy
                                                                                   .NONE).into(imageView);

    }



    /**
     * 清除DiskCache。
     *
     * @param context
     */
    private static void clearGlideDiskCache(final Context context) {

        // Glide's clearDiskCache must not run on the main thread, so it is started on a new thread
        // and this method returns before the cache is cleared.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The application context is used so the background thread does not reference the
                // Activity passed in.
                Glide.get(context.getApplicationContext()).clearDiskCache();
            }
        }).start();
    }



    /**
     * 获取默认头像
     *
     * @return
     */
    private static String getDefaulePortrait(Context context) {

        // Both default helpers return the same android.resource URI, built from the package name
        // and a fixed numeric id.
        return "android.resource://" + context.getPackageName() + "/2131230855";
    }


    private static String getDefauleLoading(Context context) {

        return "android.resource://" + context.getPackageName() + "/2131230855";
    }

    /**
     * 获取drawable资源地址
     *
     * @return
     */
    private static String getDrawable(Context context, int drawable) {

        return "android.resource://" + context.getPackageName() + "/" + drawable;
    }


    /**
     * 判断Context是否为未销毁的Activity。
     */
    private static boolean assertNotDestroyed(Context context) {
        boolean destroyed = false;
        // isDestroyed exists only from API 17, so on older devices, and for any context that is
        // not an Activity, the context counts as destroyed and callers skip loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context instanceof
            Activity) {
            destroyed = ((Activity) context).isDestroyed();
        } else {
            destroyed = true;
        }
        return !destroyed;
    }
}
