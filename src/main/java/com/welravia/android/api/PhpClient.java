/*
 * Client whose request URL is the base URL with the API method name appended directly. Its
 * constructors only forward to DefaultClient with the same arguments.
 */
package com.welravia.android.api;

import android.content.Context;

public class PhpClient extends DefaultClient {
	public PhpClient(String serverUrl, String appKey, String appSecret,Context context) {
        super(serverUrl, appKey, appSecret,context);
    }

    public PhpClient(String serverUrl, String appKey, String appSecret,Context context, String format) {
        super(serverUrl, appKey, appSecret,context, format);
    }

    public PhpClient(String serverUrl, String appKey, String appSecret,Context context, String format, int connectTimeout,
                     int readTimeout) {
        super(serverUrl, appKey, appSecret, context,format, connectTimeout, readTimeout);
    }

    public PhpClient(String serverUrl, String appKey, String appSecret,String format,Context context, int connectTimeout,
    		int readTimeout, String signMethod) {
        super(serverUrl, appKey, appSecret, format,context, connectTimeout, readTimeout, signMethod);
    }

	@Override
	public String getServerUrl(String serverUrl, FFCSRequest request) {
		StringBuilder sb = new StringBuilder(String.valueOf(serverUrl));
		sb.append(request.getApiMethodName());
		return sb.toString();
	}
}
