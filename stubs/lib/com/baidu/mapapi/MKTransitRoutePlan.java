/*
 * Stand-in for com.baidu.mapapi.MKTransitRoutePlan of the Baidu map SDK 1.x (not on Maven; see README).
 * The stand-in searches never produce one (see MKSearch).
 */
package com.baidu.mapapi;

import java.util.ArrayList;

/**
 * 公交方案：乘坐的线路与步行路段
 */
public class MKTransitRoutePlan {

	/** 距离（米） */
	private int distance;

	private GeoPoint start;

	private GeoPoint end;

	private String content;

	private final ArrayList<MKLine> lines = new ArrayList<MKLine>();

	private final ArrayList<MKRoute> routes = new ArrayList<MKRoute>();

	public int getDistance() {
		return distance;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}

	public String getContent() {
		return content;
	}

	public int getNumLines() {
		return lines.size();
	}

	public MKLine getLine(int index) {
		return lines.get(index);
	}

	public int getNumRoute() {
		return routes.size();
	}
}
