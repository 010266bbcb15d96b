package cn.welravia.wisdom.task;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.wisdom.entity.Account;

/**
 * ps : 修改用户名（昵称）
 */
public class ChangeUsernameTask extends BaseTask<Void, Void, BaseResp> {

	private Account account;
	private String newName;

	/**
	 * account must not be null. Its mobile, imsi and password authenticate the change.
	 */
	public ChangeUsernameTask(HttpCallBack<BaseResp> call, Account account, String newName) {
		super(call);
		this.account = account;
		this.newName = newName;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<BaseResp> request = new HttpRequest<BaseResp>(BaseResp.class);
		try {
			request.addParameter("mobile", account.getMobile());
			request.addParameter("imsi", account.getImsi());
			request.addParameter("password", account.getPassword());
			// Only the new name is sent, under "username".
			request.addParameter("username", newName);
			BaseResp resp = request.execute(Constants.UrlConfig.URL_CHANGE_USERNAME);
			return RespParser.parse(resp, BaseResp.class);
		} finally {
			request.release();
		}
	}
}
