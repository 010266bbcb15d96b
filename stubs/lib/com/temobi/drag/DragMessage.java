/*
 * Stand-in for com.temobi.drag.DragMessage of the temobi drag-list library (not on Maven; see
 * README): one row of a DragListView.
 */
package com.temobi.drag;

/**
 * 可拖动列表的一行，flag 为 1 表示正被拖动
 */
public class DragMessage {

	public int flag;

	public DragMessage() {
	}
}
