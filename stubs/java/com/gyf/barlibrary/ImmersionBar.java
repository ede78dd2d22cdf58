// Stand-in for com.gyf.barlibrary.ImmersionBar (the 2.x package; 3.x moved it): sets an activity's
// status bar as its callers ask. One instance per activity keeps the settings from call to call
// until destroy. The content is laid out under the status bar; fitsSystemWindows pads it back.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Applies every setting on any Android version and system build, unlike the library, which checks
 * the API level before it changes the status bar. Where the stock flag for dark status-bar text is
 * not available, the library also sets it through the MIUI and Flyme calls; this stub does
 * neither.
 */
public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> bars = new WeakHashMap<>();

    private final Activity activity;
    private Integer statusBarColor;
    private boolean darkFont;
    private boolean fits;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = bars.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            bars.put(activity, bar);
        }
        return bar;
    }

    /**
     * @param colorRes a color resource id
     */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = activity.getResources().getColor(colorRes, activity.getTheme());
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColor != null) {
            window.setStatusBarColor(statusBarColor);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(fits);
            content.requestApplyInsets();
        }
    }

    public void destroy() {
        bars.remove(activity);
    }
}
