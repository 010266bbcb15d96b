package com.welravia.android.api.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数表：值一律存为字符串，null值不放入。
 */
public class FFCSHashMap extends HashMap<String, String> {

	private static final long serialVersionUID = -1277791390393392630L;

	public FFCSHashMap() {
		super();
	}

	public FFCSHashMap(Map<String, String> m) {
		super(m);
	}

	@Override
	public String put(String key, String value) {
		// Null values are dropped, not stored, and the call returns null as if there were no prior
		// value.
		if (value == null) {
			return null;
		}
		return super.put(key, value);
	}

	/**
	 * Long, Integer and other values are stored as their toString text.
	 */
	public String put(String key, Object value) {
		if (value == null) {
			return null;
		}
		// The value's toString is stored, so 12L becomes "12".
		return put(key, value.toString());
	}
}
