/*
 * Manages a status panel that covers a view while data loads. attachView finds the panel, its text
 * and its image, and showStatus switches among loading, no-network, empty and failed screens, or
 * hides the panel on success. The current status is kept so that taps during loading are dropped,
 * and other taps go to onStatusViewClick. An optional button can be labelled and wired by callers.
 */
package com.za.house.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.za.house.R;

public abstract class RefreshStatuHelper extends RefreshBaseHelper implements
		IRefreshStatuHelper {

	public final static int STATUS_LOADING = 0;

	public final static int STATUS_SUCCESS = 1;

	public final static int STATUS_NO_NETWORK = 2;

	public final static int STATUS_EMPTY = 3;

	public final static int STATUS_FAILED = 4;

	private int defaultStatusViewId = R.id.common_refresh_layout;
	private int defaultStatusImageId = R.id.common_refresh_img;
	private int defaultTextViewId = R.id.common_refresh_text;

	/**
	 * Written by showStatus for every mode and read by the click listener.
	 */
	private volatile int currentStatus = STATUS_SUCCESS;

	private View statusView;

	private ImageView iv_bg;

	private TextView tv_text;

	private Button btn_click;

	public int getCurrentStatus() {
		return currentStatus;
	}

	public boolean isEnableLoadingView() {
		return isEnableLoadingView;
	}

	/**
	 * Read once by attachView to choose loading or hidden, so set it before attaching.
	 */
	public boolean isEnableLoadingView=true;

	public RefreshStatuHelper(Context context) {
		super(context);
	}

	protected boolean isEnableClickView = true;

	public void attachView(View mainView) {
		super.attachView(mainView);
		// The panel, text and image are looked up by fixed ids and used without null checks, so
		// mainView must contain that layout.
		statusView = mainView.findViewById(defaultStatusViewId);
		tv_text = (TextView) statusView.findViewById(defaultTextViewId);
		iv_bg = (ImageView) statusView.findViewById(defaultStatusImageId);
		if (isEnableLoadingView) {
			statusView.setVisibility(View.VISIBLE);
			showStatus(STATUS_LOADING);
		} else {
			statusView.setVisibility(View.GONE);
		}
		statusView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (isEnableClickView
						&& currentStatus != STATUS_LOADING
						&& isEnableLoadingView) {
					onStatusViewClick();
				}
			}
		});
		// Searched in mainView, not in the panel; it may be null, in which case both button
		// setters return early.
		btn_click = (Button) mainView
				.findViewById(R.id.btn_click);
	}

	/**
	 * Unlike the two-argument form, this one does nothing when the loading view is disabled.
	 */
	public void showStatus(int showMode) {
		if (isEnableLoadingView) {
			showStatus(showMode, null);
		}
	}

	public void setButtonTextAndClick(String text, View.OnClickListener listener) {
		if (btn_click == null) {
			return;
		}
		btn_click.setVisibility(View.VISIBLE);
		btn_click.setText(text);
		btn_click.setOnClickListener(listener);
	}
	
	public void setButtonVisble(boolean isVisble) {
		if (btn_click == null) {
			return;
		}
		btn_click.setVisibility(isVisble ? View.VISIBLE : View.GONE);
	}

	public void showStatus(int showMode, String failMsg) {
		// Recorded before the switch, so an unknown mode is stored while the screen stays
		// unchanged.
		this.currentStatus = showMode;
		switch (showMode) {
		case STATUS_LOADING:
			tv_text.setText(R.string.refresh_loading);
			iv_bg.setImageResource(R.drawable.empty);
			statusView.setVisibility(View.VISIBLE);
			break;
		case STATUS_NO_NETWORK:
			tv_text.setText(R.string.refresh_loading_net_error);
			iv_bg.setImageResource(R.drawable.empty);
			statusView.setVisibility(View.VISIBLE);
			break;
		case STATUS_EMPTY:
			tv_text.setText(R.string.refresh_loading_empty);
			iv_bg.setImageResource(R.drawable.empty);
			statusView.setVisibility(View.VISIBLE);
			break;
		case STATUS_FAILED:
			// A null or empty message falls back to the generic failure text.
			if (!TextUtils.isEmpty(failMsg)) {
				tv_text.setText(failMsg);
			} else {
				tv_text.setText(R.string.refresh_loading_fail);
			}
			iv_bg.setImageResource(R.drawable.empty);
			statusView.setVisibility(View.VISIBLE);
			break;
		case STATUS_SUCCESS:
			statusView.setVisibility(View.GONE);
			break;
		default:
		}
	}

}
