/*
 * Stand-in for com.baidu.mapapi.MKLocationManager of the Baidu map SDK 1.x (not on Maven; see
 * README). The map engine is never licensed (see BMapManager), so no fix is ever reported.
 */
package com.baidu.mapapi;

/**
 * 定位管理：未授权，不会有定位结果
 */
public class MKLocationManager {

	MKLocationManager() {
	}

	/**
	 * 设置通知的最小时间间隔（秒）和最小距离（米）
	 */
	public boolean setNotifyInternal(int maxSeconds, int minSeconds) {
		return true;
	}

	public void requestLocationUpdates(LocationListener listener) {
	}

	public void removeUpdates(LocationListener listener) {
	}
}
