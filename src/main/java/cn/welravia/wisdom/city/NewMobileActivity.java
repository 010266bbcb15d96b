package cn.welravia.wisdom.city;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.bo.ChangeMobileBo;
import cn.welravia.wisdom.bo.GetVerifyCodeBo;
import cn.welravia.wisdom.utils.TopUtil;

/**
 * 修改手机号第二步：新号码与短信验证码
 */
public class NewMobileActivity extends WisdomActivity {

	private EditText mMobile;
	private EditText mVerifyCode;
	/**
	 * Loaded once and shared by every error shown on this page.
	 */
	private Animation shake;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_changemobile_newnumber;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		mMobile = (EditText) findViewById(R.id.changemobile_mobile);
		mVerifyCode = (EditText) findViewById(R.id.changemobile_verify_code);
		shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);

		findViewById(R.id.changemobile_btn_verify).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requesting a code checks the number the same way submitting does.
				String mobile = checkMobile();
				if (mobile != null) {
					new GetVerifyCodeBo(NewMobileActivity.this).getVerifyCode(mobile);
				}
			}
		});
		findViewById(R.id.changemobile_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is checked again on submit, since it may have been edited after the
				// code was sent.
				String mobile = checkMobile();
				if (mobile == null) {
					return;
				}
				String code = mVerifyCode.getText().toString().trim();
				if (StringUtil.isEmpty(code)) {
					CommonUtils.showErrorByEditText(mVerifyCode,
							getString(R.string.change_mobile_verify_code_empty), shake);
				} else {
					new ChangeMobileBo(NewMobileActivity.this).changeUserName(mobile, code);
				}
			}
		});
	}

	/**
	 * 检查新号码，不合格时提示并返回 null
	 */
	private String checkMobile() {
		String mobile = mMobile.getText().toString().trim();
		if (StringUtil.isEmpty(mobile)) {
			CommonUtils.showErrorByEditText(mMobile, getString(R.string.change_mobile_mobile_empty), shake);
			return null;
		}
		// A number equal to the "oldnumber" extra is rejected with the same message as a malformed
		// one. If that extra is absent, equals(null) is false and only the format check applies.
		if (!StringUtil.isMobile(mobile) || mobile.equals(getIntent().getStringExtra("oldnumber"))) {
			CommonUtils.showErrorByEditText(mMobile, getString(R.string.change_mobile_mobile_error), shake);
			return null;
		}
		return mobile;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.change_mobile_newnumber);
	}
}
