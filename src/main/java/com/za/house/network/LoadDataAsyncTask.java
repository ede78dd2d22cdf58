/*
 * AsyncTask base that holds its Activity only weakly and reports whether that Activity is still
 * reachable; start runs on a shared executor where available.
 */
package com.za.house.network;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;

public abstract class LoadDataAsyncTask<Params, Progress, Result> extends
        AsyncTask<Params, Progress, Result> {
    protected final WeakReference<Activity> activityWeakReference;
    private boolean isLoading = false;

    public LoadDataAsyncTask(Activity activity) {
        super();
        this.activityWeakReference = new WeakReference<>(activity);
    }

    public void setLoading(boolean isLoading) {
        this.isLoading=isLoading;
    }

    public boolean isLoading() {
        return this.isLoading;
    }

    /**
     * True while PENDING or RUNNING, false only once the task has FINISHED.
     */
    public boolean isRunning() {
        return getStatus() != Status.FINISHED;
    }

    /**
     * False once the Activity has been collected or the task was cancelled.
     */
    public boolean isAlive() {
        return this.activityWeakReference != null && this.activityWeakReference.get() != null
                && !isCancelled();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (!isAlive())
            Log.i(getClass().getName(), "  had recyled,so ExpandThreadAsyncTask failed");
    }

    /**
     * From Honeycomb on, executeOnExecutor uses ThreadExecutor's executor instead of the default
     * one; older versions fall back to execute.
     */
    public void start(Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            executeOnExecutor(ThreadExecutor.getExecutor(), params);
        else
            execute(params);
    }
}
