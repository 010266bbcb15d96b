/*
 * Stand-in for com.baidu.mapapi.OverlayItem of the Baidu map SDK 1.x (not on Maven; see README).
 */
package com.baidu.mapapi;

/**
 * ItemizedOverlay 中的一个标注点
 */
public class OverlayItem {

	protected final GeoPoint mPoint;

	protected final String mTitle;

	protected final String mSnippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
		mTitle = title;
		mSnippet = snippet;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}
}
