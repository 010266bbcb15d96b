/*
 * Stand-in for com.baidu.mapapi.TransitOverlay of the Baidu map SDK 1.x (not on Maven; see README):
 * keeps its data and draws nothing.
 */
package com.baidu.mapapi;

import android.app.Activity;

/**
 * 显示公交方案的覆盖物
 */
public class TransitOverlay extends Overlay {

	private MKTransitRoutePlan plan;

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
	}
}
