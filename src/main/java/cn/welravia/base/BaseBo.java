package cn.welravia.base;

import android.app.Activity;
import android.view.View;

/**
 * 业务逻辑基类
 */
public class BaseBo {
	
	protected Activity mActivity;
	
	public BaseBo(Activity activity) {
		this.mActivity = activity;
	}
	
	/**
	 * 在所属界面中查找控件
	 */
	protected View findViewById(int id) {
		// Returns null when the id is not in the activity's current layout.
		return mActivity.findViewById(id);
	}
}
