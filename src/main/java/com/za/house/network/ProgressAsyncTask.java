package com.za.house.network;

import android.app.Activity;

import com.za.house.util.ProgressDialogUtil;

/**
 * Shows a progress dialog from onPreExecute until onPostExecute, or onCancelled for a cancelled
 * task. With showProgress false, no dialog is created and the hooks skip it.
 */
public abstract class ProgressAsyncTask<Params, Progress, Result> extends LoadDataAsyncTask<Params, Progress, Result> {

    private ProgressDialogUtil progressDialogUtil;

    public ProgressAsyncTask(Activity activity) {
        this(activity, true);
    }

    public ProgressAsyncTask(Activity activity, boolean showProgress) {
        super(activity);
        if (showProgress) {
            progressDialogUtil = new ProgressDialogUtil(activity);
        }

    }

    @Override
    protected void onPreExecute() {
        if (progressDialogUtil != null) {
            progressDialogUtil.show(null);
        }

    }

    @Override
    protected void onPostExecute(Result result) {
        if (progressDialogUtil != null) {
            progressDialogUtil.hide();
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        if (progressDialogUtil != null) {
            progressDialogUtil.hide();
        }
        super.onCancelled();
    }


}
