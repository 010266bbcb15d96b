package cn.welravia.wisdom.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.base.BaseActivity;
import cn.welravia.wisdom.utils.TopUtil;
import cn.welravia.wisdom.widget.LoadingProgress;

/**
 * 智慧城市界面基类：标题栏返回按钮、加载进度框、界面切换动画。
 */
public abstract class WisdomActivity extends BaseActivity {

	/**
	 * 加载进度框，第一次显示时创建
	 */
	private LoadingProgress mProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 标题栏返回按钮；没有标题栏的界面（如嵌在搜索页里的子界面）没有它
		View back = findViewById(R.id.btn_return);
		if (back != null) {
			back.setOnClickListener(new OnReturnClickListener());
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed so the box does not outlive the activity. hideProgressBar only hides it and
		// keeps it for reuse.
		if (mProgress != null) {
			mProgress.dismiss();
			mProgress = null;
		}
		super.onDestroy();
	}

	/**
	 * 显示加载进度框
	 */
	public void showProgressBar() {
		if (mProgress == null) {
			mProgress = new LoadingProgress(this);
		}
		mProgress.show();
	}

	/**
	 * 隐藏加载进度框
	 */
	public void hideProgressBar() {
		if (mProgress != null) {
			mProgress.hide();
		}
	}

	/**
	 * 更新进度框上的提示文字
	 * 
	 * @param tip 提示
	 */
	public void updateProgressTip(String tip) {
		// May create the box without showing it. The text appears at the next showProgressBar.
		if (mProgress == null) {
			mProgress = new LoadingProgress(this);
		}
		mProgress.setMessage(tip);
	}

	/**
	 * 标题栏返回按钮是否可用
	 * 
	 * @param enable
	 */
	public void setReturnBtnEnable(boolean enable) {
		View back = findViewById(R.id.btn_return);
		// Only for layouts that have a return button.
		back.setEnabled(enable);
		// INVISIBLE keeps the button's space, so the title does not shift.
		back.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 设置标题
	 * 
	 * @param strRes 标题文字
	 */
	protected void setTopTitle(int strRes) {
		TopUtil.updateTitle(this, R.id.top_title, strRes);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// The transition is set right after the start and finish calls so it applies to that
		// change of screen.
		ActivityAnimation.PendingTransitionIn(this);
	}

	@Override
	public void finish() {
		super.finish();
		ActivityAnimation.PendingTransitionOut(this);
	}

	/**
	 * 标题栏返回按钮：与返回键相同
	 */
	public class OnReturnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}
}
