/*
 * Shows a web page in a WebView under a title bar. The startWeb helpers pack the title, URL and
 * flags into an intent; onCreate then runs initView to read them back, setWebview to configure the
 * view, and loadUrl to open the page, in that order. Page scripts can close the screen by calling
 * androidMethod on the object exposed to JavaScript as "app". The system back press and the left
 * title-bar button both step back through the WebView history before finishing.
 */
package com.za.house;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.za.house.ui.base.BaseActivity;

public class WebActivity extends BaseActivity {
    public static final String TAG = "WebActivity";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String TYPE = "currentType";
    public static final String IS_OPERATION = "IS_OPERATION";//是否进行js操作
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private ImageButton ib_share;
    private String shareTitle;
    private String shareTitleList;
    private boolean isZoom;
    private boolean isOperation;//是否进行js操作
    private int pageIndex = 1;

    public WebActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initView();
        setWebview();
        loadUrl();
    }

    /**
     * Shortcut for the four-argument overload with isOperation false.
     */
    public static void startWeb(Activity activity, String title, String url) {
        startWeb(activity, title, url, false);
    }

    /**
     * Copies only the title, URL and IS_OPERATION from the bundle. A missing boolean reads as
     * false, and a missing URL leaves the page blank because loadUrl skips an empty url.
     */
    public static void startWeb(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(TITLE, bundle.getString(TITLE));
        intent.putExtra(URL, bundle.getString(URL));
        intent.putExtra(IS_OPERATION, bundle.getBoolean(IS_OPERATION));
        activity.startActivity(intent);
    }

    public static void startWeb(Activity activity, String title, String url, boolean isOperation) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(IS_OPERATION, isOperation);
        activity.startActivity(intent);
    }

    /**
     * This is the only overload that also puts the currentType extra.
     */
    public static void startWeb(Activity activity, String title, String url, boolean isOperation, int type) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(TYPE, type);
        intent.putExtra(IS_OPERATION, isOperation);
        activity.startActivity(intent);
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // When the extra is null or empty, the title from the layout is kept.
        String title = getIntent().getStringExtra(TITLE);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        url = getIntent().getStringExtra(URL);
        isOperation = getIntent().getBooleanExtra(IS_OPERATION, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebview() {
        // This must run after initView, because webView is assigned there.
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true); //开启H5（APPCache）缓存

        settings.setBlockNetworkImage(false);
        // 设置WebView支持JS打开新窗口
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        // Caps the H5 app cache at 1024*1024*20 = 20,971,520 bytes, stored in the app's private
        // "cache" directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 20);
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();//设置缓存路径
        settings.setAppCachePath(appCachePath);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，总是从网络上取数据
        // 设置支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // A wide viewport combined with overview mode lays the page out at full width and zooms
        // out so it fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        //android 和 js 的交互MyJSInterface可任意取名
        webView.addJavascriptInterface(new MyJSInterface(), "app");
        // The JavaScript bridge named "app" is added just before these clients are installed. This
        // chrome client tracks load progress and the page title.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100% the bar is hidden and url is overwritten with the page actually shown,
                // which may differ from the launch URL after redirects or link taps.
                if (progress >= 100) {
                    progressBar.setVisibility(View.GONE);
                    url = webView.getUrl();

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // shareTitle always holds the most recently received page title.
                shareTitle = title;
            }
        });
        // 在当前的webview中跳转到新的url
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.d("ssss", url);
                return true;
            }
        });


    }

    class MyJSInterface {

        MyJSInterface() {

        }

        @JavascriptInterface
        public void androidMethod() {
            //当点击完成，点击确定后，Js调用这个方法，关闭掉webview，返回到原生页面
            finish();
        }
    }

    private void loadUrl() {
        // A null or empty URL leaves the WebView blank rather than loading anything.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView history and finishes only when no earlier page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick({R.id.tv_title, R.id.ll_left})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_left) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed first, then the decor view's children are removed.
        if (webView != null) {
            webView.destroy();
        }
        removeView();
    }

    public void removeView() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
    }
}
