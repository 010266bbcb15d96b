/*
 * Stand-in for com.baidu.mapapi.MKAddrInfo of the Baidu map SDK 1.x (not on Maven; see README).
 * The stand-in searches never produce one (see MKSearch).
 */
package com.baidu.mapapi;

import java.util.ArrayList;

/**
 * 地址解析结果
 */
public class MKAddrInfo {

	/** 0 地址解析，1 反地址解析 */
	public int type;

	public GeoPoint geoPt;

	public MKGeocoderAddressComponent addressComponents;

	public ArrayList<MKPoiInfo> poiList;
}
