/*
 * Stand-in for com.baidu.mapapi.Overlay of the Baidu map SDK 1.x (not on Maven; see README).
 */
package com.baidu.mapapi;

import android.graphics.Canvas;

/**
 * 地图上的覆盖物
 */
public abstract class Overlay {

	/**
	 * 画在地图上
	 */
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/**
	 * 地图被点击
	 * 
	 * @return 是否处理了这次点击
	 */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
