/*
 * Pull-to-refresh helper that hides the pull layout after attaching while the loading view is
 * enabled, so only the status panel shows.
 */
package com.za.house.ui.widget;

import android.content.Context;
import android.view.View;

public abstract class ContentRefreshHelper extends ZtRefreshHelper {

	public ContentRefreshHelper(Context context) {
		super(context);
	}

	@Override
	public void attachView(View mainView) {
		super.attachView(mainView);
		if (ptrFrameLayout != null && isEnableLoadingView) {
			ptrFrameLayout.setVisibility(View.GONE);
		}
	}
}
