/*
 * Stand-in for com.baidu.mapapi.MapController of the Baidu map SDK 1.x (not on Maven; see README):
 * moves the stand-in MapView's centre and zoom level, without animation.
 */
package com.baidu.mapapi;

/**
 * 地图的中心点与缩放级别控制
 */
public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}

	/**
	 * 移到该点（不做动画）
	 */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	/**
	 * @return 新的缩放级别
	 */
	public int setZoom(int zoomLevel) {
		mapView.zoomLevel = zoomLevel;
		mapView.requestLayout();
		mapView.invalidate();
		return zoomLevel;
	}
}
