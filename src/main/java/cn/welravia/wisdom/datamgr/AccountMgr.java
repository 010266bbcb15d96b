package cn.welravia.wisdom.datamgr;

import android.content.Context;

import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.entity.Account;

/**
 * 登录账号数据管理，账号以json保存在配置中
 * 
 */
public class AccountMgr {

	private static AccountMgr mInstance = new AccountMgr();

	private AccountMgr() {

	}

	public static AccountMgr getInstance() {
		if (mInstance == null) {
			mInstance = new AccountMgr();
		}
		return mInstance;
	}

	/**
	 * 获取保存的账号
	 * 
	 * @param context
	 * @return 没有保存过时为null
	 */
	public Account getAccount(Context context) {
		// Returns null when nothing is stored or the value is empty; otherwise it returns whatever
		// the JSON parses to.
		String json = SharedPreferencesUtil.getValue(context, "k_account");
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		return JsonUtil.toObject(json, Account.class);
	}

	/**
	 * 获取登录用户的手机号
	 * 
	 * @param context
	 * @return 未登录时为空串
	 */
	public String getMobile(Context context) {
		// Only the exact string "true" counts as logged in. Any other value, including a missing
		// one, yields "".
		String isLogin = SharedPreferencesUtil.getValue(context, "k_is_login");
		if ("true".equals(isLogin)) {
			return SharedPreferencesUtil.getValue(context, "k_phone_number");
		}
		return "";
	}

	/**
	 * 保存账号并置为已登录
	 * 
	 * @param context
	 * @param account
	 */
	public void refresh(Context context, Account account) {
		// k_is_login is written last, after the account and phone number.
		SharedPreferencesUtil.setValue(context, "k_account", JsonUtil.toJson(account));
		SharedPreferencesUtil.setValue(context, "k_phone_number", account.getMobile());
		SharedPreferencesUtil.setValue(context, "k_is_login", "true");
	}
}
