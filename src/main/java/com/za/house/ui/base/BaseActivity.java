/*
 * Base activity that removes the window title, gives every subclass one status bar style through
 * ImmersionBar, and releases that bar on destroy. It also holds a single Disposable that
 * subclasses may cancel, and offers generic findView helpers that cast the found view to the
 * caller's type.
 */
package com.za.house.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.gyf.barlibrary.ImmersionBar;
import com.za.house.R;

import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends FragmentActivity {

    protected BaseActivity self;
    private  final String TAG =BaseActivity.class.getSimpleName();
    private boolean isSlefTitleTheme;
    /**
     * Holds one subscription at a time; assigning a new one does not dispose the previous one.
     */
    public Disposable disposable;

    public void setSlefTitleTheme(boolean slefTitleTheme) {
        isSlefTitleTheme = slefTitleTheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to run before any content is set, which is why it comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        self = this;
        super.onCreate(savedInstanceState);
        //统一设定状态栏样式
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_white)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * No lifecycle method in this class calls this, so subclasses decide when to cancel.
     */
    public void  cancelDisposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    public <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong type parameter fails with ClassCastException where the
        // caller assigns the result.
        return (T) findViewById(id);
    }

    public <T extends View> T findViewAndClick(int id, android.view.View.OnClickListener listener) {
        // The id must exist in the layout, or setOnClickListener throws on the null view.
        View view = findView(id);
        view.setOnClickListener(listener);
        return (T) view;
    }

    public <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    public <T extends View> T findViewAndClick(View view, int parent_id, android.view.View.OnClickListener listener) {
        View view_temp = findView(view, parent_id);
        view_temp.setOnClickListener(listener);
        return (T) view_temp;
    }
}
