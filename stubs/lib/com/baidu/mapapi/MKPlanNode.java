/*
 * Stand-in for com.baidu.mapapi.MKPlanNode of the Baidu map SDK 1.x (not on Maven; see README).
 */
package com.baidu.mapapi;

/**
 * 路线检索的起点或终点
 */
public class MKPlanNode {

	public GeoPoint pt;

	public String name;
}
