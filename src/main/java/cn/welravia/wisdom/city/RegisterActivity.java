/*
 * Collects the registration form, validates it in a fixed order, copies the values into a reused
 * Account and hands that account to RegisterBo. A separate button validates only the mobile number
 * and asks GetVerifyCodeBo to send a verification code. initComponents binds the views and
 * attaches both click listeners, and initData creates the Account that OnRegister fills on each
 * tap. The shake animation is loaded by whichever listener fires first and is then shared by both.
 * Pressing back opens LoginActivity and closes this screen.
 */
package cn.welravia.wisdom.city;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import cn.welravia.skin.SkinManager;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.bo.GetVerifyCodeBo;
import cn.welravia.wisdom.bo.RegisterBo;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.utils.TopUtil;

/**
 * 用户注册
 * 
 */
public class RegisterActivity extends WisdomActivity {

	private EditText mUserName;
	private EditText mPassword;
	private EditText mRePassword;
	private EditText mEmial;
	private EditText mMobile;
	private EditText mVerityCode;

	private View mVerifyBtn;

	private View mSave;
	private View mReturn;
	/**
	 * Created once in initData and reused; every tap that passes validation overwrites all of its
	 * fields before it is sent.
	 */
	private Account account;

	/**
	 * Stays null until either button is first tapped; both listeners load it on demand and then
	 * share it for error feedback.
	 */
	Animation shake;

	@Override
	public void initComponents() {
		mUserName = (EditText) findViewById(R.id.register_username);
		mPassword = (EditText) findViewById(R.id.register_password);
		mRePassword = (EditText) findViewById(R.id.register_password_again);
		mEmial = (EditText) findViewById(R.id.register_email);
		mMobile = (EditText) findViewById(R.id.getphonenumber_mobile);
		mVerityCode = (EditText) findViewById(R.id.getphonenumber_verify_code);

		// 获取验证码按钮
		mVerifyBtn = findViewById(R.id.getphonenumber_btn_verify);

		// The save action is the title bar's right view, which setCustomTitleTop relabels and
		// onSkin gives a skinned background.
		mSave = findViewById(R.id.top_right);
		mSave.setOnClickListener(new OnRegister());

		mVerifyBtn.setOnClickListener(new OnGetVerify());

		mReturn = findViewById(R.id.btn_return);
		mReturn.setOnClickListener(new OnReturnClickListener());

	}

	@Override
	protected void onSkin() {
		super.onSkin();
		Drawable draw = SkinManager.getDrawable(mContext,
				R.drawable.save_btn_drawable);
		// Needs mSave to be bound already by initComponents, because it sets the background on
		// that view.
		mSave.setBackgroundDrawable(draw);

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_register;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, getString(R.string.register));
		TopUtil.updateRightTitle(this, R.id.top_right,
				R.string.register_save);
	}

	@Override
	protected void initData() {

		account = new Account();

	}

	// 返回按钮事件
	@Override
	public void onBackPressed() {
		// Back does not just pop this screen; it explicitly opens LoginActivity and then finishes
		// this activity.
		Intent intent = new Intent();
		intent.setClass(mContext, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 获取验证码按钮函数
	 * 
	 * 
	 */
	class OnGetVerify implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// 初始化抖动动画
			if (shake == null) {
				shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
			}

			// The input is trimmed, so a value of only spaces is treated as empty.
			String mobilenumber = mMobile.getText().toString().trim();

			// Only the first failing check is shown, in this order: empty, then bad format, then
			// no network. For example, "abc" gets the format error and no request is made.
			if (StringUtil.isEmpty(mobilenumber)) {
				CommonUtils.showErrorByEditText(mMobile,
						getString(R.string.register_mobile_empty), shake);
			} else if (!StringUtil.isMobile(mobilenumber)) {
				CommonUtils.showErrorByEditText(mMobile,
						getString(R.string.register_mobile_error), shake);
			} else {
				if (!CommonUtils
						.isNetConnectionAvailable(RegisterActivity.this.mContext)) {
					Toast.makeText(RegisterActivity.this.mContext,
							R.string.network_error, Toast.LENGTH_SHORT).show();
				} else {
					// 获取验证码
					GetVerifyCodeBo getVerifyCodeBo = new GetVerifyCodeBo(
							RegisterActivity.this);
					getVerifyCodeBo.getVerifyCode(mobilenumber);
				}
			}
		}
	}

	/**
	 * 确定函数
	 * 
	 * 
	 */
	class OnRegister implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// 初始化抖动动画
			if (shake == null) {
				shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
			}

			// Every field is trimmed, the password included, so spaces around a password are
			// dropped before the length and match checks.
			String username = mUserName.getText().toString().trim();
			String email = mEmial.getText().toString().trim();
			String password = mPassword.getText().toString().trim();
			String repassword = mRePassword.getText().toString().trim();
			String verifyCode = mVerityCode.getText().toString().trim();
			String mobile = mMobile.getText().toString().trim();

			// The checks run in this order: mobile empty, code empty, password empty, password
			// rule, repeat empty, passwords differ. Each failure marks its own field with the
			// shake.
			if (StringUtil.isEmpty(mobile)) {
				CommonUtils.showErrorByEditText(mMobile,
						getString(R.string.register_mobile_empty), shake);
			} else if (StringUtil.isEmpty(verifyCode)) {
				CommonUtils.showErrorByEditText(mVerityCode,
						getString(R.string.register_verify_code_empty), shake);
			} else if (StringUtil.isEmpty(password)) {
				CommonUtils.showErrorByEditText(mPassword,
						getString(R.string.register_password_empty), shake);
			} else if (!StringUtil.isPwdValid(password)) {
				CommonUtils.showErrorByEditText(mPassword,
						getString(R.string.register_password_valid), shake);
			} else if (StringUtil.isEmpty(repassword)) {
				// An empty repeat field reuses the password-empty message, but the error is shown
				// on the repeat field.
				CommonUtils.showErrorByEditText(mRePassword,
						getString(R.string.register_password_empty), shake);
			} else if (!password.equals(repassword)) {
				CommonUtils.showErrorByEditText(mRePassword,
						getString(R.string.register_password_not_equal), shake);
			} else {
				// 注册用户名
				if (StringUtil.isEmpty(username)) {
					account.setUsername(mobile);
				} else {
					account.setUsername(username);
				}

				// 获取手机IMSI
				String mobileIMSI = AppHelper.getMobileIMSI(mContext);

				account.setEmail(email);
				account.setPassword(password);
				account.setMVerifyCode(verifyCode);
				account.setImsi(mobileIMSI);
				account.setMobile(mobile);

				// The account is filled before this check, so with no network its fields stay set
				// until the next tap overwrites them.
				if (!CommonUtils.isNetConnectionAvailable(mContext)) {
					Toast.makeText(mContext, R.string.network_error,
							Toast.LENGTH_SHORT).show();
				} else {
					// 用户注册
					RegisterBo bo = new RegisterBo(mContext);
					// The filled account is passed in before register() is called.
					bo.setParams(account);
					bo.register();
				}
			}
		}
	}

}
