/*
 * Client that posts every request to the unchanged base URL. The method name reaches the server
 * only as the method query parameter added by DefaultClient.
 */
package com.welravia.android.api;

import android.content.Context;

public class RestClient extends DefaultClient {

	public RestClient(String serverUrl, String appKey, String appSecret,Context context) {
        super(serverUrl, appKey, appSecret,context);
    }

    public RestClient(String serverUrl, String appKey, String appSecret,Context context, String format) {
        super(serverUrl, appKey, appSecret,context, format);
    }

    public RestClient(String serverUrl, String appKey, String appSecret,Context context, String format, int connectTimeout,
                     int readTimeout) {
        super(serverUrl, appKey, appSecret, context,format, connectTimeout, readTimeout);
    }

    public RestClient(String serverUrl, String appKey, String appSecret,String format,Context context, int connectTimeout,
    		int readTimeout, String signMethod) {
        super(serverUrl, appKey, appSecret, format,context, connectTimeout, readTimeout, signMethod);
    }

	@Override
	public String getServerUrl(String serverUrl, FFCSRequest request) {
		return serverUrl;
	}
}
