/*
 * Shows Android toasts from any screen. The String, centre and top variants of showToast and the
 * showShort, showLong and show methods all reuse one static Toast, so a new message replaces the
 * text of that toast rather than stacking another. The int and CharSequence showToast overloads
 * build a fresh toast on each call. Whichever call first creates the shared toast fixes its
 * context: the caller's context for the showToast variants, or the application instance for
 * initToast.
 */
package com.za.house.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.za.house.ZtHouseApplication;

public class ToastUtil {
	private static Toast toast;

	private static Toast toast2;

	public static void showToast(Context context, int message) {
		try {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * A String argument picks the String overload below because it is the more specific type, so
	 * only other CharSequence values reach this one.
	 */
	public static void showToast(Context context, CharSequence message) {
		try {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	public static void showToast(Context context, String msg) {
		try {
			if (toast == null) {
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showToastInCenter(Context context, String msg) {
		try {
			if (toast == null) {
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			// The gravity stays set on the shared toast, so later calls that reuse it without
			// setting gravity keep this placement.
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showToastInTop(Activity activity, String msg) {
		try {
			int height = activity.getWindowManager().getDefaultDisplay()
					.getHeight();
			if (toast == null) {
				toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			// The offset is a quarter of the display height: a 1920 px tall display puts the toast
			// 480 px below the top edge.
			toast.setGravity(Gravity.TOP, 0, height / 4);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Toast initToast(CharSequence text, int duration) {
		if (null == toast) {
			toast = Toast.makeText(ZtHouseApplication.getInstance(), text,
					duration);
		} else {
			toast.setText(text);
			// The duration is set again on each reuse because the shared toast may last have been
			// shown with the other length.
			toast.setDuration(duration);
		}
		return toast;
	}

	public static void showShort(CharSequence text) {
		initToast(text, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(int resId) {
		initToast(ZtHouseApplication.getInstance().getResources()
				.getText(resId), Toast.LENGTH_SHORT).show();
	}

	public static void showLong(CharSequence text) {
		initToast(text, Toast.LENGTH_LONG).show();
	}

	public static void showLong(int resId) {
		initToast(ZtHouseApplication.getInstance().getResources()
				.getText(resId), Toast.LENGTH_LONG).show();
	}

	public static void show(CharSequence text, int duration) {
		initToast(text, duration).show();
	}

	public static void show(Context context, int resId, int duration) {
		initToast(context.getResources().getText(resId), duration).show();
	}

}
