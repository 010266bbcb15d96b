/*
 * Stand-in for com.baidu.mapapi.MKLine of the Baidu map SDK 1.x (not on Maven; see README).
 * The stand-in searches never produce one (see MKSearch).
 */
package com.baidu.mapapi;

/**
 * 公交方案中乘坐的一条线路
 */
public class MKLine {

	private String title;

	private int numViaStops;

	public String getTitle() {
		return title;
	}

	public int getNumViaStops() {
		return numViaStops;
	}
}
