/*
 * Stand-in for com.baidu.mapapi.MKRoutePlan of the Baidu map SDK 1.x (not on Maven; see README).
 * The stand-in searches never produce one (see MKSearch).
 */
package com.baidu.mapapi;

import java.util.ArrayList;

/**
 * 驾车或步行方案
 */
public class MKRoutePlan {

	private final ArrayList<MKRoute> routes = new ArrayList<MKRoute>();

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}
}
