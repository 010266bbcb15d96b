package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.Account;

/**
 * 登录
 */
public class LoginResp extends BaseResp {

	/**
	 * The same Account type that AccountMgr stores.
	 */
	private Account account;

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}
}
