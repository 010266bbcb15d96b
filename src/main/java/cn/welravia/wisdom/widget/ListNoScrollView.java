package cn.welravia.wisdom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的列表：按全部内容的高度显示，放在可滚动的页面里用
 */
public class ListNoScrollView extends ListView {

	public ListNoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST height lets the list measure every row, so it is as tall as its whole
		// content. The >> 2 keeps the size within the bits MeasureSpec leaves for the size.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
