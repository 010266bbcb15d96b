package cn.welravia.wisdom.task;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.wisdom.entity.Account;

/**
 * ps : 修改密码，原密码取自本地保存的账号
 */
public class ChangePasswordTask extends BaseTask<Void, Void, BaseResp> {

	private String newPwd;
	private Account account;

	public ChangePasswordTask(HttpCallBack<BaseResp> call) {
		super(call);
	}

	/**
	 * Call this before running. account must not be null, because doInBackground dereferences it.
	 */
	public void setParams(String newPwd, Account account) {
		this.newPwd = newPwd;
		this.account = account;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<BaseResp> request = new HttpRequest<BaseResp>(BaseResp.class);
		try {
			request.addParameter("mobile", account.getMobile());
			request.addParameter("imsi", account.getImsi());
			// The old password comes from the stored account. The new one is sent as new_password.
			request.addParameter("password", account.getPassword());
			request.addParameter("new_password", newPwd);
			BaseResp resp = request.execute(Constants.UrlConfig.URL_CHANGE_PASSWORD);
			return RespParser.parse(resp, BaseResp.class);
		} finally {
			request.release();
		}
	}
}
