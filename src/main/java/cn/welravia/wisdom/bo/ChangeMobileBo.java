/*
 * Changes the account's mobile number on the server and, on success, saves it locally and returns
 * to the account screen. changeUserName shows a progress dialog, reads the saved account and the
 * city code, and runs a ChangeMobileTask; the task reports back through call. The account and the
 * new number are held in fields between the two calls, so call depends on an earlier
 * changeUserName.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.CommonUtils;
import cn.welravia.wisdom.city.MyAccountActivity;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.task.ChangeMobileTask;
import cn.welravia.wisdom.utils.MenuUtil;

/**
 * 修改手机号码
 */
public class ChangeMobileBo implements HttpCallBack<BaseResp> {
	private Activity mActivity;

	private Account account;

	private ProgressDialog mProgress;

	private String newMobile;

	public ChangeMobileBo(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * newName is the new mobile number; it is sent together with the saved account's identity,
	 * credentials and current number, the city code and the verification code.
	 */
	public void changeUserName(String newName, String verifyCode) {
		showProgress();
		this.newMobile = newName;
		// 获取用户账户信息
		account = AccountMgr.getInstance().getAccount(mActivity);
		// 城市编号
		String cityCode = MenuUtil.getCityCode(mActivity);

		ChangeMobileTask task = new ChangeMobileTask(this);
		task.setParams(newName, account.getImsi(), account.getUsername(), account.getPassword(), account.getMobile(), cityCode, verifyCode);

		task.execute();
	}

	@Override
	public void call(BaseResp response) {
		// The dialog and keyboard are dismissed for both outcomes.
		dismissProgress();
		CommonUtils.hideKeyboard(mActivity);
		if (response.isSuccess()) {
			Toast.makeText(mActivity, R.string.change_mobile_success, Toast.LENGTH_LONG).show();
			// The saved account is updated only after the server accepts the change.
			account.setMobile(newMobile);
			// 刷新账户内容
			AccountMgr.getInstance().refresh(mActivity, account);
			// 回到myaccount界面
			Intent intentShowInfo = new Intent(mActivity, MyAccountActivity.class);
			mActivity.startActivity(intentShowInfo);
			// 结束
			mActivity.finish();
		} else {
			// On failure the server's description is shown and the screen stays open.
			String desc = response.getDesc();
			Toast.makeText(mActivity, desc, Toast.LENGTH_SHORT).show();
		}

	}

	private void showProgress() {
		if (mProgress == null) {
			mProgress = new ProgressDialog(mActivity);
			mProgress.setMessage(mActivity.getString(R.string.change_mobile_changeing));
		}
		mProgress.show();
	}

	/**
	 * Nulling the field makes the next showProgress create a new dialog.
	 */
	private void dismissProgress() {
		if (mProgress != null) {
			mProgress.dismiss();
			mProgress = null;
		}
	}
}
