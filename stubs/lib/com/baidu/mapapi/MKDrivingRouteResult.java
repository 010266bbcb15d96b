/*
 * Stand-in for com.baidu.mapapi.MKDrivingRouteResult of the Baidu map SDK 1.x (not on Maven; see README).
 * The stand-in searches never produce one (see MKSearch).
 */
package com.baidu.mapapi;

import java.util.ArrayList;

/**
 * 驾车路线检索结果
 */
public class MKDrivingRouteResult {

	private final ArrayList<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	private MKPlanNode start;

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}

	public MKPlanNode getStart() {
		return start;
	}
}
