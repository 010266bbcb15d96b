package com.welravia.zhcity.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型判断
 */
public class NetworkHttpManager {

	/**
	 * 是否WAP接入（接入点设有代理）
	 */
	public static boolean isWap() {
		// Any configured default proxy host counts as a WAP access point; no proxy means a direct
		// connection.
		return android.net.Proxy.getDefaultHost() != null;
	}

	/**
	 * WiFi是否已连接
	 */
	public static boolean isWiFiActive(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo returns null on devices without WiFi, which is reported as not connected.
		return wifi != null && wifi.isConnected();
	}
}
