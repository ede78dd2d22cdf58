package com.za.house.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog over an activity.
 */
public class ProgressDialogUtil {

	private final Activity activity;
	private ProgressDialog dialog;

	public ProgressDialogUtil(Activity activity) {
		this.activity = activity;
	}

	/**
	 * A null message shows the spinner alone. Nothing shows over a finishing activity.
	 */
	public void show(String message) {
		if (activity.isFinishing()) {
			return;
		}
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
			dialog.setCancelable(false);
		}
		dialog.setMessage(message);
		dialog.show();
	}

	public void hide() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
