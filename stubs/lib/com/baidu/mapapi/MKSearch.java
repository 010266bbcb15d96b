/*
 * Stand-in for com.baidu.mapapi.MKSearch of the Baidu map SDK 1.x (not on Maven; see README).
 * The map engine is never licensed (see BMapManager): every search is accepted (returns 0) and
 * answers on the main thread through its listener with no result (null, error 100).
 */
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

/**
 * 检索：POI、地址解析、路线
 */
public class MKSearch {

	/** 没有找到结果 */
	static final int ERROR_RESULT_NOT_FOUND = 100;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/**
	 * 设置每页POI个数
	 */
	public static int setPoiPageCapacity(int capacity) {
		return capacity;
	}

	public int poiSearchInCity(String city, String key) {
		return answerPoi();
	}

	public int poiSearchNearBy(String key, GeoPoint pt, int radius) {
		return answerPoi();
	}

	/**
	 * 地址解析
	 */
	public int geocode(String address, String city) {
		return answerAddr();
	}

	/**
	 * 反地址解析
	 */
	public int reverseGeocode(GeoPoint pt) {
		return answerAddr();
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		final MKSearchListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				l.onGetTransitRouteResult(null, ERROR_RESULT_NOT_FOUND);
			}
		});
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKSearchListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				l.onGetDrivingRouteResult(null, ERROR_RESULT_NOT_FOUND);
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKSearchListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				l.onGetWalkingRouteResult(null, ERROR_RESULT_NOT_FOUND);
			}
		});
		return 0;
	}

	private int answerPoi() {
		final MKSearchListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				l.onGetPoiResult(null, 0, ERROR_RESULT_NOT_FOUND);
			}
		});
		return 0;
	}

	private int answerAddr() {
		final MKSearchListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				l.onGetAddrResult(null, ERROR_RESULT_NOT_FOUND);
			}
		});
		return 0;
	}
}
