/*
 * Drives account registration: register shows a progress dialog and starts a RegisterTask with the
 * account given to setParams, and the task reports back through call. On success the account is
 * stored through AccountMgr, a success toast appears, and MyAccountActivity replaces the current
 * screen; on failure a toast gives the reason. Call setParams before register, or the task is
 * built with a null account.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import cn.welravia.base.BaseBo;
import cn.welravia.http.HttpCallBack;
import cn.welravia.wisdom.city.MyAccountActivity;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.resp.RegisterResp;
import cn.welravia.wisdom.task.RegisterTask;

public class RegisterBo extends BaseBo implements HttpCallBack<RegisterResp> {

	/**
	 * Created on the first show and then reused, so repeated register calls share one dialog.
	 */
	private ProgressDialog mProgress;
	private Account mAccount;

	public RegisterBo(Activity activity) {
		super(activity);
	}

	public void setParams(Account account) {
		mAccount = account;
	}

	public void register() {
		showProgress();
		RegisterTask task = new RegisterTask(mActivity, this, mAccount);
		task.execute();
	}

	@Override
	public void call(RegisterResp response) {
		dismissProgress();
		if (response.isSuccess()) {
			// 用户注册成功，保存用户信息
			AccountMgr.getInstance().refresh(mActivity, mAccount);
			Toast.makeText(mActivity,
					mActivity.getString(R.string.register_success),
					Toast.LENGTH_SHORT).show();
			// 注册成功，进入个人信息页面
			Intent intentShowInfo = new Intent(mActivity,
					MyAccountActivity.class);
			mActivity.startActivity(intentShowInfo);
			// Finishing after the new activity starts means that back does not return to the
			// registration screen.
			mActivity.finish();
		} else {
			String returnCode = response.getStatus();
			// Status "-1" shows a fixed network-connection message; any other failure status shows
			// the server's own description.
			if ("-1".equals(returnCode)) {
				Toast.makeText(mActivity, "注册失败，请检查网络连接",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mActivity, response.getDesc(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void showProgress() {
		if (mProgress == null) {
			mProgress = new ProgressDialog(mActivity);
			mProgress
					.setMessage(mActivity.getString(R.string.register_running));
		}
		mProgress.show();
	}

	private void dismissProgress() {
		if (mProgress != null) {
			mProgress.dismiss();
		}
	}

}
