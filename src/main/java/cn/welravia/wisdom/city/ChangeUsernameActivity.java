/*
 * Form for choosing a new user name. The title bar's right button saves: sendRequest trims and
 * checks the entry and passes only a valid name to ChangeUserNameBo.changeUserName. The account
 * read in initData supplies the current name that the new one must differ from.
 */
package cn.welravia.wisdom.city;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import cn.welravia.skin.SkinManager;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.bo.ChangeUserNameBo;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.utils.TopUtil;

/**
 * 修改用户名
 */
public class ChangeUsernameActivity extends WisdomActivity {

	private View mSaveBtn;

	private EditText mUserName;

	private Account account;
	ChangeUserNameBo bo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initComponents() {

		// The save button is the title bar's top_right view, which setCustomTitleTop gives the
		// save drawable and label.
		mSaveBtn = findViewById(R.id.top_right);

		mUserName = (EditText) findViewById(R.id.username);

		mSaveBtn.setOnClickListener(new OnSave());

	}

	@Override
	protected void onSkin() {
		super.onSkin();
		Drawable saveDrawable = SkinManager.getDrawable(mContext,
				R.drawable.save_btn_drawable);
		mSaveBtn.setBackgroundDrawable(saveDrawable);
	}

	class OnSave implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			sendRequest();
		}

	}

	private void sendRequest() {
		// The animation is loaded anew on every save tap.
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		String username = mUserName.getText().toString().trim();
		// Only the first failing check shows an error: empty, equal to the current name, then
		// longer than 6 characters. For example, "  abcdefg " trims to 7 characters and is
		// rejected as too long, while "abcdef" passes if it differs from the current name.
		if (StringUtil.isEmpty(username)) {
			CommonUtils.showErrorByEditText(mUserName,
					getString(R.string.change_name_hint), shake);
		} else if (username.equals(account.getUsername())) {
			CommonUtils.showErrorByEditText(mUserName,
					getString(R.string.change_name_input_diff_name), shake);
		} else if (username.length() > 6) {
			CommonUtils.showErrorByEditText(mUserName,
					getString(R.string.change_name_too_long), shake);
		} else {
			// The business object is created on the first valid save and reused for later ones.
			if (bo == null) {
				bo = new ChangeUserNameBo(this);
			}
			bo.changeUserName(username);
		}

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_change_username;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, getString(R.string.change_name));
		TopUtil.updateRight(this, R.id.top_right, R.drawable.save_btn_drawable);
		TopUtil.updateRightTitle(this, R.id.top_right,
				R.string.change_name_save);
	}

	@Override
	protected void initData() {
		// Must run before any save tap, since sendRequest compares against account.getUsername().
		account = AccountMgr.getInstance().getAccount(this);

	}

}
