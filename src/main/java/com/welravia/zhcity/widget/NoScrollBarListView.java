package com.welravia.zhcity.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.welravia.wisdom.widget.ListNoScrollView;

/**
 * 放在ScrollView里的列表：显示全部行，自身不滚动
 */
public class NoScrollBarListView extends ListNoScrollView {

	/**
	 * Only the layout-inflation constructor exists; all list behavior comes from ListNoScrollView.
	 */
	public NoScrollBarListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
