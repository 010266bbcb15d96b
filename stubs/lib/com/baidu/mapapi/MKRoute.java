/*
 * Stand-in for com.baidu.mapapi.MKRoute of the Baidu map SDK 1.x (not on Maven; see README).
 * The stand-in searches never produce one (see MKSearch).
 */
package com.baidu.mapapi;

/**
 * 一条路线
 */
public class MKRoute {
}
