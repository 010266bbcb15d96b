/*
 * Stand-in for com.baidu.mapapi.PoiOverlay of the Baidu map SDK 1.x (not on Maven; see README):
 * keeps its data and draws nothing.
 */
package com.baidu.mapapi;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 显示POI检索结果的覆盖物
 */
public class PoiOverlay extends Overlay {

	private ArrayList<MKPoiInfo> pois;

	public PoiOverlay(Activity activity, MapView mapView) {
	}

	public void setData(ArrayList<MKPoiInfo> pois) {
		this.pois = pois;
	}
}
