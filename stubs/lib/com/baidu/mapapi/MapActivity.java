/*
 * Stand-in for com.baidu.mapapi.MapActivity of the Baidu map SDK 1.x (not on Maven; see README):
 * a plain Activity that hosts a MapView.
 */
package com.baidu.mapapi;

import android.app.Activity;

/**
 * 显示地图的Activity的基类
 */
public abstract class MapActivity extends Activity {

	/**
	 * 把本Activity的地图交给地图引擎管理
	 */
	public boolean initMapActivity(BMapManager manager) {
		return true;
	}

	/**
	 * 当前是否显示路线
	 */
	protected abstract boolean isRouteDisplayed();
}
