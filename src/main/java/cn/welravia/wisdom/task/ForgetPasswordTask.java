package cn.welravia.wisdom.task;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;

/**
 * ps : 忘记密码，服务器重置密码并以短信发给用户
 */
public class ForgetPasswordTask extends BaseTask<Void, Void, BaseResp> {

	private String mobile;
	private String userName;
	private String imsi;

	public ForgetPasswordTask(HttpCallBack<BaseResp> call) {
		super(call);
	}

	/**
	 * Call this before running. All three values are sent as given.
	 */
	public void setParam(String mobile, String userName, String imsi) {
		this.mobile = mobile;
		this.userName = userName;
		this.imsi = imsi;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<BaseResp> request = new HttpRequest<BaseResp>(BaseResp.class);
		try {
			request.addParameter("mobile", mobile);
			request.addParameter("username", userName);
			request.addParameter("imsi", imsi);
			// The reply is parsed into BaseResp, which holds only status and desc.
			BaseResp resp = request.execute(Constants.UrlConfig.URL_FORGET_PASSWORD);
			return RespParser.parse(resp, BaseResp.class);
		} finally {
			request.release();
		}
	}
}
