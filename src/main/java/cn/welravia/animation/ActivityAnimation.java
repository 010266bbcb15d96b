package cn.welravia.animation;

import android.app.Activity;

import cn.welravia.R;

/**
 * 界面切换动画
 */
public class ActivityAnimation {
	
	/**
	 * 进入新界面：新界面从右侧推入，当前界面向左推出
	 */
	public static void PendingTransitionIn(Activity activity) {
		// Call right after startActivity or finish; otherwise the default transition is used.
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	
	/**
	 * 退出界面：上一界面从左侧推入，当前界面向右推出
	 */
	public static void PendingTransitionOut(Activity activity) {
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
