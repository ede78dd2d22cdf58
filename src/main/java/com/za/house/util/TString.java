package com.za.house.util;

import java.util.List;

public class TString {

	/**
	 * Null or "".
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * Null or no elements.
	 */
	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}
}
