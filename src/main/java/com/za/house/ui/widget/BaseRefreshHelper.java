/*
 * Drives the status and toast feedback that follows each load. Subclasses supply onRefresh,
 * onStopRefresh and isDataEmpty, and callers report each load through onLoadSuccess or
 * onLoadFailure. Both stop the refresh first, then pick a status screen when the list is empty or
 * a toast when it already holds data. Tapping the status view while empty shows loading and runs
 * onRefresh again. The setters return this so they can be chained.
 */
package com.za.house.ui.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.za.house.R;

public abstract class BaseRefreshHelper extends RefreshStatuHelper implements
		IRefreshHelper {

	public BaseRefreshHelper(Context context) {
		super(context);
	}

	/**
	 * Built with no Looper argument, so it is bound to the constructing thread's Looper, which
	 * must exist; posted refreshes run on that thread.
	 */
	Handler handler = new Handler();

	public BaseRefreshHelper addView(View mainView) {
		attachView(mainView);
		return this;
	}

	public BaseRefreshHelper setEnableLoadingView(boolean isEnableLoadingView) {
		this.isEnableLoadingView = isEnableLoadingView;
		return this;
	}

	public BaseRefreshHelper setEnableClickView(boolean isEnableClickView) {
		this.isEnableClickView = isEnableClickView;
		return this;
	}

	@Override
	public void onStatusViewClick() {
		// Acts only while the list is empty; onRefresh runs 50 ms after the loading status is set,
		// posted through handler.
		if (isDataEmpty()) {
			showStatus(STATUS_LOADING);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					onRefresh();
				}
			}, 50);
		}
	}

	/**
	 * 当没有设置具体请求量的时候，默认每次请求6
	 */
	public void onLoadSuccess() {
		// Because 6 is non-zero, this form never selects the empty status.
		onLoadSuccess(6, false);
	}

	public void onLoadSuccess(int request, boolean requestFinish) {
		onStopRefresh();
		// The empty status needs both an empty list and a zero count; an empty list with request 6
		// still gets STATUS_SUCCESS, which hides the status view. requestFinish is not read here.
		if (isDataEmpty() && request == 0) {
			showStatus(STATUS_EMPTY);
		} else {
			showStatus(STATUS_SUCCESS);
		}
	}

	public void onLoadFailure(String failMsg) {
		onStopRefresh();
		// A non-empty message is shown as the failure status on an empty list, or as a toast over
		// a filled one. Otherwise the text depends on network state.
		if (!TextUtils.isEmpty(failMsg)) {
			if (isEnableLoadingView) {
				if (isDataEmpty()) {
					showStatus(STATUS_FAILED, failMsg);
				} else {
					showToast(context, failMsg);
				}
			} else {
				showToast(context, failMsg);
			}
		} else {
			// Here a status screen is used only when the list is empty and the loading view is
			// enabled; in every other case a toast is shown.
			if (!isNetworkActive(context)) {
				if (isDataEmpty() && isEnableLoadingView) {
					showStatus(STATUS_NO_NETWORK);
				} else {
					showToast(context, R.string.refresh_no_network);
				}
			} else {
				if (isDataEmpty() && isEnableLoadingView) {
					showStatus(STATUS_EMPTY);
				} else {
					showToast(context, R.string.refresh_operation_fail);
				}
			}
		}

	}

	/**
	 * Any throwable, such as a null manager, is printed and reported as no network; a null
	 * NetworkInfo also counts as offline.
	 */
	public static boolean isNetworkActive(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = manager.getActiveNetworkInfo();
			return (info != null && info.isAvailable());
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Errors from Toast, such as calling it from a thread without a Looper, are printed and
	 * swallowed; the int overload below does the same.
	 */
	public static void showToast(Context context, CharSequence txt) {
		try {
			Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void showToast(Context context, int resValue) {
		try {
			Toast.makeText(context, resValue, Toast.LENGTH_SHORT).show();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
