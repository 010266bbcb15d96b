package com.welravia.android.api.internal.util;

import android.util.Log;

import com.welravia.android.api.FFCSResponse;

import java.util.Map;

/**
 * 记录接口调用的错误
 */
public final class FFCSLogger {

	private static final String TAG = "FFCSApi";

	private FFCSLogger() {
	}

	/**
	 * Logs a response body that could not be parsed.
	 */
	public static void logBizError(String rsp) {
		Log.e(TAG, "bad response: " + rsp);
	}

	/**
	 * Logs the request URL, the params sent and the error of a failed response. appSecret is
	 * never written.
	 */
	public static void logErrorScene(Map<String, Object> rt, FFCSResponse rsp, String appSecret) {
		// Only rt's "url" entry is read, and a missing one logs "null". rsp must not be null.
		Log.e(TAG, "url=" + rt.get("url") + " params=" + rsp.getParams() + " errorCode="
				+ rsp.getErrorCode() + " msg=" + rsp.getMsg() + " body=" + rsp.getBody());
	}
}
