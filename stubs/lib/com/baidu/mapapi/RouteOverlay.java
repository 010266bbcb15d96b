/*
 * Stand-in for com.baidu.mapapi.RouteOverlay of the Baidu map SDK 1.x (not on Maven; see README):
 * keeps its data and draws nothing.
 */
package com.baidu.mapapi;

import android.app.Activity;

/**
 * 显示驾车或步行路线的覆盖物
 */
public class RouteOverlay extends Overlay {

	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}
}
