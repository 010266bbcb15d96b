/*
 * Stand-in for com.temobi.drag.DragListView of the temobi drag-list library (not on Maven; see
 * README): a list whose rows are reordered by dragging. A press on a row's handle view picks the
 * row up; moving over other rows moves it there; lifting the finger puts it down.
 */
package com.temobi.drag;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 可拖动排序的列表
 */
public class DragListView extends ListView {

	// 拖动把手的 id
	private int mDragImageId;
	// 正被拖动的行，-1 为无
	private int mDragPosition = -1;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragImageId(int viewId) {
		mDragImageId = viewId;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && getAdapter() instanceof DragAdapter) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION && onHandle(position, ev)) {
				mDragPosition = position;
				((DragAdapter) getAdapter()).setDragging(position);
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragPosition == -1) {
			return super.onTouchEvent(ev);
		}
		DragAdapter adapter = (DragAdapter) getAdapter();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (to != INVALID_POSITION && to != mDragPosition) {
				adapter.move(mDragPosition, to);
				mDragPosition = to;
				adapter.setDragging(to);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragPosition = -1;
			adapter.setDragging(-1);
			break;
		}
		return true;
	}

	/** 按下处是否在该行的拖动把手上 */
	private boolean onHandle(int position, MotionEvent ev) {
		View row = getChildAt(position - getFirstVisiblePosition());
		View handle = row == null ? null : row.findViewById(mDragImageId);
		if (handle == null) {
			return false;
		}
		Rect r = new Rect();
		handle.getDrawingRect(r);
		offsetDescendantRectToMyCoords(handle, r);
		return r.contains((int) ev.getX(), (int) ev.getY());
	}
}
