package cn.welravia.wisdom.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * 可以加入 tab 的容器
 */
public interface TabBinder {

	/**
	 * 加入 tab 标题
	 */
	void addTab(View child, ViewGroup.LayoutParams params);

	/**
	 * 加入 tab 内容
	 */
	void addTabContent(View child, ViewGroup.LayoutParams params);

	/**
	 * 加入一个 tab（标题与内容）
	 */
	void addChild(TabChildBinder binder);
}
