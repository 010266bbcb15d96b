package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.Account;

/**
 * 注册
 */
public class RegisterResp extends BaseResp {

	/**
	 * The account returned by registration.
	 */
	private Account account;

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}
}
