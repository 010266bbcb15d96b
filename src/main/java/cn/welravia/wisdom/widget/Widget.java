package cn.welravia.wisdom.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 自定义控件基类
 */
public abstract class Widget {

	protected Context mContext;

	protected LayoutInflater mInflater;

	public Widget(Context context) {
		mContext = context;
		// The inflater is fetched once here for subclasses to inflate their layouts.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 控件的根视图
	 */
	public abstract View getBasicView();
}
