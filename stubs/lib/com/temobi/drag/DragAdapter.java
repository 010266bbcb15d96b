/*
 * Stand-in for com.temobi.drag.DragAdapter of the temobi drag-list library (not on Maven; see
 * README): the rows of a DragListView; the list moves a row when it is dragged.
 */
package com.temobi.drag;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 可拖动列表的数据，子类实现 getView
 */
public abstract class DragAdapter extends BaseAdapter {

	protected Context mContext;
	private ArrayList<DragMessage> mList;

	public DragAdapter(Context context, ArrayList<DragMessage> list) {
		mContext = context;
		mList = list;
	}

	public int getCount() {
		return mList.size();
	}

	public DragMessage getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/** 把 from 行移到 to 处 */
	void move(int from, int to) {
		mList.add(to, mList.remove(from));
		notifyDataSetChanged();
	}

	/** 标出正被拖动的行（-1 为无） */
	void setDragging(int position) {
		for (int i = 0; i < mList.size(); i++) {
			mList.get(i).flag = i == position ? 1 : 0;
		}
		notifyDataSetChanged();
	}
}
