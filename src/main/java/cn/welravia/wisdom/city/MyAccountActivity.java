package cn.welravia.wisdom.city;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.tools.AlertHelper;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.bo.CommunityBo;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.utils.TopUtil;

/**
 * 我的账户：用户名、手机号、密码、所属社区，注销；标题栏右侧进入个人中心
 */
public class MyAccountActivity extends WisdomActivity implements View.OnClickListener {

	private TextView mName;
	private TextView mMobile;
	private TextView mCommunity;
	/**
	 * Reloaded on every onResume. The click handlers below read this copy.
	 */
	private Account mAccount;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_account_info;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		mName = (TextView) findViewById(R.id.my_account_name);
		mMobile = (TextView) findViewById(R.id.my_account_mobile);
		mCommunity = (TextView) findViewById(R.id.my_community);

		findViewById(R.id.account_name_layout).setOnClickListener(this);
		findViewById(R.id.account_mobile_layout).setOnClickListener(this);
		findViewById(R.id.change_password).setOnClickListener(this);
		findViewById(R.id.community_layout).setOnClickListener(this);
		findViewById(R.id.cancel_account).setOnClickListener(this);
		findViewById(R.id.top_right).setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从修改界面回来时显示新的账户信息
		mAccount = AccountMgr.getInstance().getAccount(mContext);
		mName.setText(mAccount.getUsername());
		mMobile.setText(mAccount.getMobile());
		mCommunity.setText(mAccount.getCommunityName());
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.account);
		TopUtil.updateRightTitle(this, R.id.top_right, R.string.user_center);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.account_name_layout) {
			startActivity(new Intent(mContext, ChangeUsernameActivity.class));
		} else if (id == R.id.account_mobile_layout) {
			startActivity(new Intent(mContext, ChangeMobileActivity.class));
		} else if (id == R.id.change_password) {
			startActivity(new Intent(mContext, ChangePasswordActivity.class));
		} else if (id == R.id.community_layout) {
			// Uses the account loaded in the latest onResume.
			new CommunityBo(this, mAccount).showCommunityDialog();
		} else if (id == R.id.top_right) {
			Intent intent = new Intent(mContext, PersonCenterActivity.class);
			intent.putExtra("username", mAccount.getUsername());
			intent.putExtra("password", mAccount.getPassword());
			startActivity(intent);
		} else if (id == R.id.cancel_account) {
			AlertHelper.showConfirm(mContext, getString(R.string.account_logout),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Logging out only sets this flag to the string "false". The stored
							// account itself is left in place.
							SharedPreferencesUtil.setValue(mContext, "k_is_login", "false");
							Toast.makeText(mContext, R.string.account_logout_success, Toast.LENGTH_SHORT).show();
							finish();
						}
					}, null);
		}
	}
}
