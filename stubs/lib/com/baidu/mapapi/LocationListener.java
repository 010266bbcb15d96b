/*
 * Stand-in for com.baidu.mapapi.LocationListener of the Baidu map SDK 1.x (not on Maven; see
 * README).
 */
package com.baidu.mapapi;

import android.location.Location;

/**
 * 定位结果监听
 */
public interface LocationListener {

	void onLocationChanged(Location location);
}
