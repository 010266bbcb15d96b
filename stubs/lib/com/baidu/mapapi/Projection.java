/*
 * Stand-in for com.baidu.mapapi.Projection of the Baidu map SDK 1.x (not on Maven; see README):
 * a plain linear projection around the stand-in MapView's centre, 256 × 2^zoom pixels for 360
 * degrees.
 */
package com.baidu.mapapi;

import android.graphics.Point;

/**
 * 地理坐标与屏幕像素的换算
 */
public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	/** 每微度的像素数 */
	private double scale() {
		return 256.0 * Math.pow(2, mapView.zoomLevel) / 360E6;
	}

	/**
	 * @param out 结果写入此点，为 null 时新建
	 */
	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		double scale = scale();
		out.x = (int) Math.round(mapView.getWidth() / 2.0 + (in.getLongitudeE6() - mapView.center.getLongitudeE6()) * scale);
		out.y = (int) Math.round(mapView.getHeight() / 2.0 - (in.getLatitudeE6() - mapView.center.getLatitudeE6()) * scale);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		double scale = scale();
		int lon = (int) Math.round(mapView.center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale);
		int lat = (int) Math.round(mapView.center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale);
		return new GeoPoint(lat, lon);
	}
}
