/*
 * Changes the account password on the server through ChangePasswordTask and, on success, saves the
 * new password in the local account and closes the screen. The account and the new password are
 * held in fields from changePassword until the task reports back through call.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.CommonUtils;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.task.ChangePasswordTask;

/**
 * 修改密码
 */
public class ChangePasswordBo implements HttpCallBack<BaseResp> {
	private Activity mActivity;

	Account account;
	private ProgressDialog mProgress;

	private String newPwd; // 新密码

	public ChangePasswordBo(Activity activity) {
		this.mActivity = activity;
	}

	public void changePassword(String newPwd, String oldPwd) {
		showProgress();
		this.newPwd = newPwd;
		// 获取用户账户信息
		account = AccountMgr.getInstance().getAccount(mActivity);
		// The task receives the new password and the whole saved account.
		ChangePasswordTask task = new ChangePasswordTask(this);
		task.setParams(newPwd, account);
		task.execute();
	}

	@Override
	public void call(BaseResp response) {
		dismissProgress();
		CommonUtils.hideKeyboard(mActivity);
		if (response.isSuccess()) {
			// Both outcomes show the server's description; only success updates the saved account
			// and closes the screen.
			Toast.makeText(mActivity, response.getDesc(), Toast.LENGTH_SHORT).show();
			// 设置新密码
			account.setPassword(newPwd);
			// 刷新账户内容
			AccountMgr.getInstance().refresh(mActivity, account);
			mActivity.finish();
		} else {
			Toast.makeText(mActivity, response.getDesc(), Toast.LENGTH_SHORT).show();
		}

	}

	private void showProgress() {
		if (mProgress == null) {
			mProgress = new ProgressDialog(mActivity);
			mProgress.setMessage(mActivity.getString(R.string.common_http_loading));
		}
		mProgress.show();
	}

	private void dismissProgress() {
		// Nulling the field makes the next showProgress create a new dialog.
		if (mProgress != null) {
			mProgress.dismiss();
			mProgress = null;
		}
	}
}
