/*
 * Closes the soft keyboard through the input method service, using the edit text's window token.
 */
package com.za.house.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeybordSUtil {

	/**
	 * Hides the soft keyboard shown for the edit text.
	 */
	public static void closeKeybord(EditText editText, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getSystemService can return null, and then nothing is hidden.
		if (imm != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
