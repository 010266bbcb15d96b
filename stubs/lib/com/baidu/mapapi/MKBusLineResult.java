/*
 * Stand-in for com.baidu.mapapi.MKBusLineResult of the Baidu map SDK 1.x (not on Maven; see README).
 * The stand-in searches never produce one (see MKSearch).
 */
package com.baidu.mapapi;

/**
 * 公交线路详情结果
 */
public class MKBusLineResult {
}
