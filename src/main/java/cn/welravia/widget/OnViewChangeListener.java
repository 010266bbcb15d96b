/*
 * Callback passed an int when the user swipes to another page.
 */
package cn.welravia.widget;

/**
 * 用户滑动换页回调接口类
 * 
 * 
 */
public interface OnViewChangeListener {

	public void OnViewChange(int view);

}
