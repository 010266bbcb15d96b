package com.welravia.android.api.internal.util;

/**
 * 字符串工具类
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String value) {
		// No trimming is done, so " " is not empty.
		return value == null || value.length() == 0;
	}
}
