package cn.welravia.wisdom.bo;

import android.app.Activity;

import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.resp.LoginResp;
import cn.welravia.wisdom.task.LoginTask;
import cn.welravia.wisdom.utils.AccountUtil;

/**
 * 自动登录：已登录过的账号启动时在后台重新登录，不显示界面
 */
public class AutoLoginBo implements HttpCallBack<LoginResp> {

	private Activity mActivity;

	public AutoLoginBo(Activity activity) {
		this.mActivity = activity;
	}

	public void autoLogin() {
		Account account = AccountUtil.readAccountInfo(mActivity);
		// 注销后（k_is_login为"false"）不再自动登录
		if ("true".equals(SharedPreferencesUtil.getValue(mActivity, "k_is_login"))
				&& AccountUtil.isAccountExist(account)) {
			LoginTask task = new LoginTask(this, mActivity);
			task.setParams(account.getMobile(), account.getPassword());
			task.execute();
		}
	}

	@Override
	public void call(LoginResp resp) {
		// A failed login leaves the current account state as it was and shows nothing.
		if (resp.isSuccess()) {
			AccountMgr.getInstance().refresh(mActivity, resp.getAccount());
		}
	}
}
