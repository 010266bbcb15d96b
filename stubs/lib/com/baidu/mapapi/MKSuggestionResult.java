/*
 * Stand-in for com.baidu.mapapi.MKSuggestionResult of the Baidu map SDK 1.x (not on Maven; see README).
 * The stand-in searches never produce one (see MKSearch).
 */
package com.baidu.mapapi;

/**
 * 联想词结果
 */
public class MKSuggestionResult {
}
