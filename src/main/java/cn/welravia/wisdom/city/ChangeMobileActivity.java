/*
 * First step of changing the phone number. The form is prefilled with the stored account's mobile,
 * and OnNext checks the entered number and password against that account before opening
 * NewMobileActivity with the number in the "oldnumber" extra. Validation stops at the first
 * failure and marks that field with an error and the shared shake animation.
 */
package cn.welravia.wisdom.city;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import cn.welravia.skin.SkinManager;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.utils.TopUtil;

/**
 * 修改手机号
 */
public class ChangeMobileActivity extends WisdomActivity {

	private EditText mMobile;
	private EditText mPassword;
	private Account account;

	private View mNext;
	Animation shake;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initComponents() {

		// The account must be non-null here, because its mobile fills the field just below.
		account = AccountMgr.getInstance().getAccount(this);

		mMobile = (EditText) findViewById(R.id.change_mobile_oldnumber);
		mPassword = (EditText) findViewById(R.id.change_mobile_password);

		mMobile.setText(account.getMobile());

		// 下一步
		mNext = (View) findViewById(R.id.changemobile_btn);
		mNext.setOnClickListener(new OnNext());

	}

	@Override
	protected void onSkin() {
		super.onSkin();
		Drawable nextDrawable = SkinManager.getDrawable(mContext,
				R.drawable.save_btn_drawable);
		mNext.setBackgroundDrawable(nextDrawable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the password on every resume means that coming back from NewMobileActivity asks
		// for it again.
		mPassword.setText("");

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_change_mobile;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.change_mobile);
	}

	class OnNext implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Loads the shake animation on the first click and reuses it for later errors.
			if (shake == null) {
				shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
			}

			String oldmobile = mMobile.getText().toString().trim();
			String password = mPassword.getText().toString().trim();

			String oldpassword = account.getPassword();

			// Checks run in order: empty number, badly formed number, empty password, then wrong
			// password. For example, a valid number with "abc" typed against a stored "abcd"
			// reaches the fourth branch, which also clears the password field.
			if (StringUtil.isEmpty(oldmobile)) {
				CommonUtils.showErrorByEditText(mMobile,
						getString(R.string.change_mobile_mobile_empty), shake);
			} else if (!StringUtil.isMobile(oldmobile)) {
				CommonUtils.showErrorByEditText(mMobile,
						getString(R.string.change_mobile_mobile_error), shake);
			} else if (StringUtil.isEmpty(password)) {
				CommonUtils.showErrorByEditText(mPassword,
						getString(R.string.change_mobile_password_empty), shake);
			} else if (!password.equals(oldpassword)) {
				CommonUtils.showErrorByEditText(mPassword,
						getString(R.string.change_mobile_password_wrong),
						shake);
				mPassword.setText("");
			} else {
				// Passes the trimmed number as the old one to the next screen.
				Intent intent = new Intent(mContext, NewMobileActivity.class);
				intent.putExtra("oldnumber", oldmobile);
				startActivity(intent);

			}

		}

	}

	@Override
	protected void initData() {

	}

}
