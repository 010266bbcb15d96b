/*
 * Runs a user-triggered version check. The first check() shows a progress dialog and starts
 * VersioncheckTask. call() then hides the dialog and either opens VersionUpdateActivity or shows a
 * toast saying the app is up to date. Once a response that needs an update is cached, later checks
 * go straight to the update screen without a network request.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.welravia.http.HttpCallBack;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.VersionUpdateActivity;
import cn.welravia.wisdom.resp.VersionResp;
import cn.welravia.wisdom.task.VersioncheckTask;

/**
 * 检查版本
 * 
 */
public class VersionCheckBo implements HttpCallBack<VersionResp> {
	private Activity mActivity;
	private VersionResp resp;

	/**
	 * 检查版本
	 * 
	 */
	public void check(Activity mActivity) {
		// On this path the activity argument is not stored, so the update screen is started from
		// the activity saved by the earlier check.
		if (resp != null && resp.getNeedupdate()) {
			switchDownload(resp);
		} else {
			this.mActivity = mActivity;
			showProgress();
			VersioncheckTask task = new VersioncheckTask(this, mActivity);
			task.execute();
		}
	}

	/**
	 * Created once and reused by later checks; hideProgress only dismisses it.
	 */
	private ProgressDialog mCheckBar = null;

	/**
	 * 显示版本检测进度条
	 */
	private void showProgress() {
		if (null == mCheckBar) {
			String title = mActivity.getString(R.string.more_version_checking);
			mCheckBar = new ProgressDialog(mActivity);
			mCheckBar.setMessage(title);
			mCheckBar.show();
		}
		mCheckBar.show();
	}

	/**
	 * 隐藏版本检测进度条
	 */
	private void hideProgress() {
		if (mCheckBar != null) {
			mCheckBar.dismiss();
		}
	}

	@Override
	public void call(VersionResp resp) {
		hideProgress();

		boolean needUpdate = resp.getNeedupdate();
		if (resp.isSuccess() && needUpdate) {
			// Only a response that needs an update is cached, so a "newest" result is fetched
			// again on the next check.
			this.resp = resp;
			switchDownload(resp);
		} else {
			String newest = mActivity.getString(R.string.more_version_newest);
			Toast.makeText(mActivity, newest, Toast.LENGTH_SHORT).show();
		}
	}

	private void switchDownload(final VersionResp resp) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("version", resp);

		Intent intent = new Intent();
		intent.setClass(mActivity, VersionUpdateActivity.class);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}
}
