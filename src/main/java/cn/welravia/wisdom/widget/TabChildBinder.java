package cn.welravia.wisdom.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * 一个 tab：标题视图与内容视图
 */
public interface TabChildBinder {

	/**
	 * Title view. Its layout params come from getTabLayoutParams.
	 */
	View getTab();

	ViewGroup.LayoutParams getTabLayoutParams();

	View getTabContent();

	ViewGroup.LayoutParams getTabContentLayoutParams();
}
