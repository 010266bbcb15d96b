package cn.welravia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 下拉刷新的ListView，布局里的属性同时作用于内部的ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		// 外层已占用布局里的id
		listView.setId(android.R.id.list);
		return listView;
	}
	
	@Override
	protected boolean isReadyForPull() {
		ListView listView = getRefreshableView();
		Adapter adapter = listView.getAdapter();
		// A missing or empty adapter counts as being at the top, so an empty list can still be
		// pulled to refresh.
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		// Comparing with paddingTop, not 0, keeps a padded list ready to pull when it rests at the
		// top.
		View first = listView.getChildAt(0);
		// 第一项可见且顶边没有被卷上去
		return listView.getFirstVisiblePosition() == 0 && first != null
				&& first.getTop() >= listView.getPaddingTop();
	}
	
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}
}
