package cn.welravia.wisdom.city;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.Window;

/**
 * 内嵌子界面的界面基类，与 BaseActivity 同样的初始化顺序：
 * initComponents、initData、setCustomTitleTop。
 */
public abstract class WisdomGroupActivity extends ActivityGroup {

	/**
	 * Context
	 */
	protected Activity mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getMainContentViewId());
		// Set before the init steps so they can use it.
		mContext = this;

		initComponents();
		initData();
		setCustomTitleTop();
	}

	/**
	 * 获取主页面id
	 */
	protected abstract int getMainContentViewId();

	/**
	 * 获取资源类
	 */
	protected abstract Class<?> getResouceClass();

	/**
	 * 初始化所有View控件
	 */
	protected abstract void initComponents();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 设置公用的titlebar
	 */
	protected void setCustomTitleTop() {
	}
}
