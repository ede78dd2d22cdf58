/*
 * Configures a WebView for loading pages inside the app and hides the progress bar once a page
 * reports full progress. The settings enable JavaScript, DOM storage, file access, zoom and
 * fit-to-width layout. All link navigation is kept in the same view, and loadUrl ignores null or
 * empty addresses.
 */
package com.za.house.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebViewManager {
    private Activity activity;
    private WebView webView;
    private ProgressBar progressBar;

    public WebViewManager(Activity activity, WebView webView, ProgressBar progressBar) {
        this.activity = activity;
        this.webView = webView;
        this.progressBar = progressBar;
        setWebview();

    }

    private void setWebview() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //允许加载javascript
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);

        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        // 20 * 1024 * 1024 = 20971520 bytes.
        webSettings.setAppCacheMaxSize(20 * 1024 * 1024);//缓存大小
        String cacheDirPath = activity.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cacheDirPath);

        // LOAD_NO_CACHE fetches from the network every time, even though an app cache path and
        // size are configured above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放

        // Together with overview mode below, the wide viewport scales pages to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is only ever hidden here, never shown again, so later page loads show no
                // progress.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void loadUrl(String url) {
        // A null or empty URL is ignored, so the current page stays.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }
}
