package com.za.house.util;

/**
 * Format checks of the input fields.
 */
public class RegularUtils {

	/**
	 * 6-16 digits.
	 */
	public static boolean decPwd(String pwd) {
		return pwd.matches("\\d{6,16}");
	}

	/**
	 * 2-6 Chinese characters.
	 */
	public static boolean decName(String name) {
		return name.matches("[\\u4e00-\\u9fa5]{2,6}");
	}

	/**
	 * 15 digits, or 17 digits and a check character (digit or X) that matches them.
	 */
	public static boolean decIDCard(String id) {
		if (id.matches("\\d{15}")) {
			return true;
		}
		if (!id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/**
	 * 16-19 digits.
	 */
	public static boolean decBankCard(String card) {
		return card.matches("\\d{16,19}");
	}
}
