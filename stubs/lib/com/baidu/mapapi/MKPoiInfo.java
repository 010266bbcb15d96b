/*
 * Stand-in for com.baidu.mapapi.MKPoiInfo of the Baidu map SDK 1.x (not on Maven; see README).
 * The stand-in searches never produce one (see MKSearch).
 */
package com.baidu.mapapi;

/**
 * 一个POI
 */
public class MKPoiInfo {

	public GeoPoint pt;

	public String address;

	public String name;

	public String city;
}
