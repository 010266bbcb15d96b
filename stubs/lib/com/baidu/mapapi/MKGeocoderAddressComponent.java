/*
 * Stand-in for com.baidu.mapapi.MKGeocoderAddressComponent of the Baidu map SDK 1.x (not on Maven; see README).
 * The stand-in searches never produce one (see MKSearch).
 */
package com.baidu.mapapi;

/**
 * 地址结构信息
 */
public class MKGeocoderAddressComponent {
}
