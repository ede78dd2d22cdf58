/*
 * Root of the helpers: holds the Context and the attached view, which attachView sets, detachView
 * clears and isViewAvailable checks.
 */
package com.za.house.ui.widget;

import android.content.Context;
import android.view.View;

public abstract class RefreshBaseHelper {

	public View mainView;

	public Context context;

	public RefreshBaseHelper(Context context) {
		this.context = context;
	}

	public void attachView(View mainView) {
		this.mainView = mainView;
	}

	public void detachView() {
		this.mainView = null;
	}

	public boolean isViewAvailable() {
		return mainView != null;
	}

}
