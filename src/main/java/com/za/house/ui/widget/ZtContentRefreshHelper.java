/*
 * Same behaviour as ContentRefreshHelper: after attaching, it hides the pull layout while the
 * loading view is enabled, leaving the status panel.
 */
package com.za.house.ui.widget;

import android.content.Context;
import android.view.View;

public abstract class ZtContentRefreshHelper extends ZtRefreshHelper {

	public ZtContentRefreshHelper(Context context) {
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
