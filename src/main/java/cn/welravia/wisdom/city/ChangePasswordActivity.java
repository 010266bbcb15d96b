package cn.welravia.wisdom.city;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.bo.ChangePasswordBo;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.utils.TopUtil;

/**
 * 修改密码：原密码、新密码、确认新密码
 */
public class ChangePasswordActivity extends WisdomActivity {

	private EditText mOldPwd;
	private EditText mNewPwd;
	private EditText mRetryPwd;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_change_password;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		mOldPwd = (EditText) findViewById(R.id.old_pwd);
		mNewPwd = (EditText) findViewById(R.id.new_pwd);
		mRetryPwd = (EditText) findViewById(R.id.retry_pwd);
		findViewById(R.id.top_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.change_pwd);
		TopUtil.updateRightTitle(this, R.id.top_right, R.string.change_pwd_save);
	}

	/**
	 * Checks run in order and stop at the first failure, so only one field shows an error at a
	 * time. Inputs are trimmed, so spaces at either end never count as part of a password.
	 */
	private void save() {
		Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
		String oldPwd = mOldPwd.getText().toString().trim();
		String newPwd = mNewPwd.getText().toString().trim();
		String retryPwd = mRetryPwd.getText().toString().trim();
		// The old password is checked against the locally stored account before any request is
		// made.
		String password = AccountMgr.getInstance().getAccount(mContext).getPassword();

		if (StringUtil.isEmpty(oldPwd)) {
			CommonUtils.showErrorByEditText(mOldPwd, getString(R.string.change_pwd_empty), shake);
		} else if (!oldPwd.equals(password)) {
			CommonUtils.showErrorByEditText(mOldPwd, getString(R.string.change_pwd_old_pwd_wrong), shake);
		} else if (StringUtil.isEmpty(newPwd)) {
			CommonUtils.showErrorByEditText(mNewPwd, getString(R.string.change_pwd_new_pwd_empty), shake);
		} else if (!StringUtil.isPwdValid(newPwd)) {
			CommonUtils.showErrorByEditText(mNewPwd, getString(R.string.change_pwd_valid), shake);
		} else if (StringUtil.isEmpty(retryPwd)) {
			CommonUtils.showErrorByEditText(mRetryPwd, getString(R.string.change_pwd_retry_pwd_empty), shake);
		} else if (!newPwd.equals(retryPwd)) {
			CommonUtils.showErrorByEditText(mRetryPwd, getString(R.string.change_pwd_retry_pwd_nosame), shake);
		} else {
			// Arguments go new password first, then old.
			new ChangePasswordBo(this).changePassword(newPwd, oldPwd);
		}
	}
}
