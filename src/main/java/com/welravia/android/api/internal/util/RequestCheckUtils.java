package com.welravia.android.api.internal.util;

import com.welravia.android.api.ApiRuleException;

/**
 * 请求参数校验
 */
public final class RequestCheckUtils {

	/** Error code of a missing required argument. */
	private static final String ERROR_CODE_ARGUMENTS_MISSING = "40";

	private RequestCheckUtils() {
	}

	/**
	 * Throws when value is null or an empty string.
	 */
	public static void checkNotEmpty(Object value, String fieldName) throws ApiRuleException {
		// Only Strings are checked for emptiness. Other non-null objects pass, and so does a
		// whitespace-only string.
		if (value == null || (value instanceof String && StringUtils.isEmpty((String) value))) {
			throw new ApiRuleException(ERROR_CODE_ARGUMENTS_MISSING, "client-error:Missing required arguments:" + fieldName);
		}
	}
}
