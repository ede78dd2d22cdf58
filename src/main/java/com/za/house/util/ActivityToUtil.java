/*
 * Each public helper builds an explicit Intent for cls, adds its extras, and starts it through
 * start. startActivityWithResult skips start, because the result must come back to the given
 * Activity.
 */
package com.za.house.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.za.house.constants.IntentConstants;

/**
 * Starts a screen, with its extras under the keys of IntentConstants.
 */
public class ActivityToUtil {

	public static void ActivityTo(Context context, Class<?> cls) {
		start(context, new Intent(context, cls));
	}

	public static void ActivityToWithId(Context context, Class<?> cls, int id) {
		Intent intent = new Intent(context, cls);
		// The receiving screen reads this under INTENT_ID.
		intent.putExtra(IntentConstants.INTENT_ID, id);
		start(context, intent);
	}

	public static void ActivityToWithType(Context context, Class<?> cls, int type) {
		Intent intent = new Intent(context, cls);
		intent.putExtra(IntentConstants.INTENT_TYPE, type);
		start(context, intent);
	}

	public static void ActivityToWithRegion(Context context, Class<?> cls, int type, int regionId) {
		Intent intent = new Intent(context, cls);
		intent.putExtra(IntentConstants.INTENT_TYPE, type);
		// The region id goes under the same INTENT_ID key that ActivityToWithId uses.
		intent.putExtra(IntentConstants.INTENT_ID, regionId);
		start(context, intent);
	}

	public static void ActivityToWithPar(Context context, Class<?> cls, Parcelable par) {
		Intent intent = new Intent(context, cls);
		// The object travels by Parcelable, so the receiver must read it with the same type.
		intent.putExtra(IntentConstants.INTENT_TYPE_PAR, par);
		start(context, intent);
	}

	public static void startActivityWithResult(Activity activity, Class<?> cls, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	/**
	 * A context that is no activity starts the screen in a new task.
	 */
	private static void start(Context context, Intent intent) {
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
