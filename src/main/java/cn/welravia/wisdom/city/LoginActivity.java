package cn.welravia.wisdom.city;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.bo.LoginBo;
import cn.welravia.wisdom.utils.TopUtil;

/**
 * 用户登录：手机号（或用户名）与密码；可转到注册与找回密码
 */
public class LoginActivity extends WisdomActivity {

	private EditText mMobile;
	private EditText mPassword;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_login;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		mMobile = (EditText) findViewById(R.id.login_mobile);
		mPassword = (EditText) findViewById(R.id.login_password);

		findViewById(R.id.login_btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		findViewById(R.id.login_btn_forget).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ForgetPswActivity.class);
				// Passes whatever is typed, possibly an empty string, to prefill the recovery
				// page.
				intent.putExtra("mobile", mMobile.getText().toString().trim());
				startActivity(intent);
			}
		});
		// 注册；注册页返回时重新打开登录页
		findViewById(R.id.top_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, RegisterActivity.class));
				// Without finish() a second login page would stack up when registration reopens
				// it.
				finish();
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.login);
		TopUtil.updateRightTitle(this, R.id.top_right, R.string.register);
	}

	/**
	 * Field checks come before the network check, so an empty field is reported even when offline.
	 */
	private void login() {
		Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
		String mobile = mMobile.getText().toString().trim();
		String password = mPassword.getText().toString().trim();
		if (StringUtil.isEmpty(mobile)) {
			CommonUtils.showErrorByEditText(mMobile, getString(R.string.login_mobile_empty), shake);
		} else if (StringUtil.isEmpty(password)) {
			CommonUtils.showErrorByEditText(mPassword, getString(R.string.login_password_empty), shake);
		} else if (!CommonUtils.isNetConnectionAvailable(mContext)) {
			Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
		} else {
			new LoginBo(this).login(mobile, password);
		}
	}
}
