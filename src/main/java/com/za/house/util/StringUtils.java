package com.za.house.util;

public class StringUtils {

	/**
	 * Whether the text contains any digit.
	 */
	public static boolean HasDigit(String content) {
		for (int i = 0; i < content.length(); i++) {
			if (Character.isDigit(content.charAt(i))) {
				return true;
			}
		}
		return false;
	}
}
