/*
 * Base activity that removes the window title and keeps one Disposable, which is cancelled every
 * time the activity stops. It also has generic helpers that look up a view, cast it to the
 * caller's type and can attach a click listener.
 */
package com.za.house.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import io.reactivex.disposables.Disposable;

public abstract class BaseFragmentActivity extends FragmentActivity {

    private final String TAG = BaseFragmentActivity.class.getSimpleName();
    public Activity self;
    public Disposable disposable;

    public void cancelDisposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come before any content is set, so it runs ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        self = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because it disposes on every stop, work still running when the screen leaves the
        // foreground is dropped, and subclasses must subscribe again after a restart.
        cancelDisposable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public <T extends View> T findViewAndClick(int id, android.view.View.OnClickListener listener) {
        View view = findView(id);
        view.setOnClickListener(listener);
        return (T) view;
    }

    public <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    public <T extends View> T findViewAndClick(View view, int parent_id, android.view.View.OnClickListener listener) {
        // The parent_id view is looked up inside the given view and must be there, or
        // setOnClickListener throws.
        View view_temp = findView(view, parent_id);
        view_temp.setOnClickListener(listener);
        return (T) view_temp;
    }
}
