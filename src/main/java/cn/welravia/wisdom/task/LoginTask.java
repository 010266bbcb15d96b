package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.resp.LoginResp;

/**
 * ps : 登录，账号为手机号或用户名。
 * 服务器status：0 成功，1000 手机号错误，1004 账号不存在，1012 登录失败，1013 系统类型错误
 */
public class LoginTask extends BaseTask<Void, Void, LoginResp> {

	private String account;
	private String password;

	public LoginTask(HttpCallBack<LoginResp> call, Context context) {
		super(call, context);
	}

	/**
	 * Call this before running. Whether the account is sent as "mobile" or "username" depends on
	 * its format.
	 */
	public void setParams(String account, String password) {
		this.account = account;
		this.password = password;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<LoginResp> request = new HttpRequest<LoginResp>(LoginResp.class);
		try {
			// 手机号按mobile发送，否则按用户名
			request.addParameter(StringUtil.isMobile(account) ? "mobile" : "username", account);
			request.addParameter("password", password);
			request.addParameter("imsi", AppHelper.getMobileIMSI(mContext));
			// os_type is always sent as "1".
			request.addParameter("os_type", "1");
			LoginResp resp = request.execute(Constants.UrlConfig.URL_LOGIN);
			// 返回 {status, desc, mobile, username, email, imsi, communityCode, communityName}
			resp = RespParser.parse(resp, LoginResp.class);
			if (resp.isSuccess()) {
				// The same raw JSON is parsed twice: once as LoginResp and once as Account.
				Account acc = JsonUtil.toObject(resp.getHttpResult(), Account.class);
				// 本地保存明文密码，供自动登录和修改资料时使用
				acc.setPassword(password);
				resp.setAccount(acc);
			}
			return resp;
		} finally {
			request.release();
		}
	}
}
