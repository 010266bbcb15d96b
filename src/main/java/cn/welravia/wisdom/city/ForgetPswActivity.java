/*
 * Screen for requesting a password reset by mobile number. initData prefills the number taken from
 * the launching intent. The save button in the title bar checks the trimmed input in a fixed
 * order: empty, then bad format, then no network. The first failure shakes the field or shows a
 * toast and stops. A number that passes all three goes to one lazily created ForgetPasswordBo with
 * an empty password.
 */
package cn.welravia.wisdom.city;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import cn.welravia.skin.SkinManager;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.bo.ForgetPasswordBo;
import cn.welravia.wisdom.utils.TopUtil;

public class ForgetPswActivity extends WisdomActivity {

	/**
	 * 手机号码
	 */
	private EditText mobileEdit;

	/**
	 * The title bar's right button. onSkin replaces its background, so it must be looked up in
	 * initComponents first.
	 */
	private View mSaveBtn;

	ForgetPasswordBo mBo;

	private String mobile;

	@Override
	protected void initComponents() {
		mobileEdit = (EditText) findViewById(R.id.mobile);
		mSaveBtn = findViewById(R.id.top_right);
		mSaveBtn.setOnClickListener(new OnSaveClickListener());

	}

	@Override
	protected void onSkin() {

		super.onSkin();
		// 标题栏右按钮
		Drawable drawable = SkinManager.getDrawable(mContext,
				R.drawable.save_btn_drawable);
		mSaveBtn.setBackgroundDrawable(drawable);
	}

	class OnSaveClickListener implements View.OnClickListener {

		public void onClick(View v) {

			final Animation shake = AnimationUtils.loadAnimation(mContext,
					R.anim.shake);

			// Shadows the field of the same name; only this trimmed local is validated and sent.
			String mobile = mobileEdit.getText().toString().trim();

			if (StringUtil.isEmpty(mobile)) {
				CommonUtils.showErrorByEditText(mobileEdit,
						getString(R.string.forget_mobile_empty), shake);
				return;
			}

			if (!StringUtil.isMobile(mobile)) {
				CommonUtils.showErrorByEditText(mobileEdit,
						getString(R.string.forget_mobile_error), shake);
				return;
			}

			if (!CommonUtils.isNetConnectionAvailable(mContext)) {
				Toast.makeText(mContext, R.string.network_error,
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The second argument is always empty on this screen.
			save(mobile, "");

		}

	}

	private void save(String mobile, String password) {

		// Created on the first save and reused for later taps.
		if (mBo == null) {
			mBo = new ForgetPasswordBo(ForgetPswActivity.this);
		}

		mBo.start(mobile, password);
	}

	@Override
	protected int getMainContentViewId() {

		return R.layout.act_forget_password;
	}

	@Override
	protected Class<?> getResouceClass() {

		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateRightTitle(this, R.id.top_right, R.string.forget_save);
		TopUtil.updateTitle(this, R.id.top_title, R.string.forget);
	}

	@Override
	protected void initData() {
		// getExtras returns null when the intent carries no extras, so this screen expects to be
		// started with a "mobile" extra.
		Bundle extras = getIntent().getExtras();
		mobile = extras.getString("mobile");
		// Prefills the number passed in the launching intent; mobile must therefore be set
		// first.
		mobileEdit.setText(mobile);

	}

}
