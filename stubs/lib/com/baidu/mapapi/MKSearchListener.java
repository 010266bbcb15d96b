/*
 * Stand-in for com.baidu.mapapi.MKSearchListener of the Baidu map SDK 1.x (not on Maven; see
 * README). The live-camera module implements the five abstract methods; the road map screen also
 * the two default ones.
 */
package com.baidu.mapapi;

/**
 * 搜索结果监听，result 为 null 或 iError 非0 表示没有结果
 */
public interface MKSearchListener {

	void onGetPoiResult(MKPoiResult result, int type, int iError);

	void onGetTransitRouteResult(MKTransitRouteResult result, int iError);

	void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError);

	void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError);

	void onGetAddrResult(MKAddrInfo result, int iError);

	default void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	default void onGetSuggestionResult(MKSuggestionResult result, int iError) {
	}
}
