package cn.welravia.wisdom.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * 标题栏工具：设置标题文字和右侧按钮
 */
public class TopUtil {
	
	/**
	 * 设置标题文字
	 */
	public static void updateTitle(Activity activity, int viewId, String title) {
		// viewId must name a TextView in the current layout; otherwise this cast or setText fails.
		TextView titleView = (TextView) activity.findViewById(viewId);
		titleView.setText(title);
	}
	
	/**
	 * 设置标题文字
	 */
	public static void updateTitle(Activity activity, int viewId, int strRes) {
		updateTitle(activity, viewId, activity.getString(strRes));
	}
	
	/**
	 * 设置右侧按钮的背景并显示
	 */
	public static void updateRight(Activity activity, int viewId, int drawableRes) {
		View right = activity.findViewById(viewId);
		right.setBackgroundResource(drawableRes);
		// This class only ever shows the button and never hides it again.
		right.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置右侧按钮的文字并显示
	 */
	public static void updateRightTitle(Activity activity, int viewId, int strRes) {
		TextView right = (TextView) activity.findViewById(viewId);
		right.setText(strRes);
		right.setVisibility(View.VISIBLE);
	}
}
