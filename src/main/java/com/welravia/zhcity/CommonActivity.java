package com.welravia.zhcity;

import android.app.Activity;

import com.welravia.zhcity.task.AsyncUpdate;

/**
 * 视频模块界面的基类：子类找控件（initView），并接收后台任务的结果（updateViews）
 */
public abstract class CommonActivity extends Activity implements AsyncUpdate {

	/**
	 * 找到并设置界面上的控件
	 */
	protected abstract void initView();

	/**
	 * 后台任务完成时调用；不关心结果的界面不用覆盖
	 */
	@Override
	public void updateViews(int typeId, int actionResult) {
	}
}
