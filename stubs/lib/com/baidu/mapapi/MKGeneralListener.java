/*
 * Stand-in for com.baidu.mapapi.MKGeneralListener of the Baidu map SDK 1.x (not on Maven; see
 * README).
 */
package com.baidu.mapapi;

/**
 * 地图引擎的网络错误与授权结果
 */
public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	/**
	 * 授权结果，300 为Key错误
	 */
	void onGetPermissionState(int iError);
}
