package cn.welravia.wisdom.utils;

import android.content.Context;

import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.Account;

/**
 * 账号工具
 */
public class AccountUtil {
	
	/**
	 * 读取本地保存的账号
	 */
	public static Account readAccountInfo(Context context) {
		return AccountMgr.getInstance().getAccount(context);
	}
	
	/**
	 * 账号存在：不为空且有手机号
	 */
	public static boolean isAccountExist(Account account) {
		// A non-null account with an empty mobile number still counts as absent.
		return account != null && !StringUtil.isEmpty(account.getMobile());
	}
}
