package cn.welravia.wisdom.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一个 tab 控件：构造时创建标题与内容
 */
public abstract class TabWidget extends Widget implements TabChildBinder {

	protected View mTab;

	protected View mTabContent;

	/**
	 * createTab and createTabContent run inside this constructor, before the subclass's own field
	 * initialisers, so they must not rely on those fields.
	 */
	public TabWidget(Context context) {
		super(context);
		mTab = createTab();
		mTabContent = createTabContent();
	}

	/**
	 * 创建 tab 标题
	 */
	protected abstract View createTab();

	/**
	 * 创建 tab 内容
	 */
	protected abstract View createTabContent();

	/**
	 * 在 tab 内容中查找控件
	 */
	public View findViewById(int id) {
		// Searches only the content view, never the title view.
		return mTabContent.findViewById(id);
	}

	@Override
	public View getBasicView() {
		return mTabContent;
	}

	@Override
	public View getTab() {
		return mTab;
	}

	@Override
	public ViewGroup.LayoutParams getTabLayoutParams() {
		// Each call returns a new params object.
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public View getTabContent() {
		return mTabContent;
	}

	@Override
	public ViewGroup.LayoutParams getTabContentLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
