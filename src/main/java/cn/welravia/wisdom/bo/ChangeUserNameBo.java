/*
 * Renames the account's user name through ChangeUsernameTask. On success the new name is saved
 * locally, the calling screen receives RESULT_FIRST_USER, and this screen closes. The account and
 * the new name are held in fields until the task reports back through call.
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
import cn.welravia.wisdom.task.ChangeUsernameTask;

/**
 * 修改用户名
 * 
 */
public class ChangeUserNameBo implements HttpCallBack<BaseResp> {
	private Activity mActivity;

	Account account;

	private ProgressDialog mProgress;

	String newName;

	public ChangeUserNameBo(Activity activity) {
		this.mActivity = activity;
	}

	public void changeUserName(String newName) {

		// The progress dialog opens before the request and is dismissed in call.
		showProgress();
		this.newName = newName;
		// 获取用户账户信息
		account = AccountMgr.getInstance().getAccount(mActivity);
		ChangeUsernameTask task = new ChangeUsernameTask(this, account, newName);
		task.execute();
	}

	@Override
	public void call(BaseResp response) {
		dismissProgress();
		CommonUtils.hideKeyboard(mActivity);
		if (response.isSuccess()) {
			Toast.makeText(mActivity, response.getDesc(), Toast.LENGTH_SHORT).show();
			// The local account changes only after the server succeeds; the caller then gets
			// RESULT_FIRST_USER as the sign that the name changed.
			account.setUsername(newName);
			// 刷新账户内容
			AccountMgr.getInstance().refresh(mActivity, account);
			// 设置返回值，修改用户昵称成功
			mActivity.setResult(Activity.RESULT_FIRST_USER);
			// 结束
			mActivity.finish();
		} else {
			// Unlike the success branch, failure shows a fixed local message instead of the
			// server's description.
			Toast.makeText(mActivity, mActivity.getString(R.string.change_name_net_fail), Toast.LENGTH_SHORT).show();
		}

	}

	private void showProgress() {
		if (mProgress == null) {
			mProgress = new ProgressDialog(mActivity);
			mProgress.setMessage(mActivity.getString(R.string.common_loading));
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
