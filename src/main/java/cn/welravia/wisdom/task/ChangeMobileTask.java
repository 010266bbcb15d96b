package cn.welravia.wisdom.task;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;

/**
 * ps : 修改绑定的手机号码
 */
public class ChangeMobileTask extends BaseTask<Void, Void, BaseResp> {

	private String newMobile;
	private String imsi;
	private String username;
	private String password;
	private String oldMobile;
	private String cityCode;
	private String verifyCode;

	public ChangeMobileTask(HttpCallBack<BaseResp> call) {
		super(call);
	}

	/**
	 * Call this before the task runs. doInBackground reads only these fields.
	 */
	public void setParams(String newMobile, String imsi, String username, String password, String oldMobile,
			String cityCode, String verifyCode) {
		this.newMobile = newMobile;
		this.imsi = imsi;
		this.username = username;
		this.password = password;
		this.oldMobile = oldMobile;
		this.cityCode = cityCode;
		this.verifyCode = verifyCode;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<BaseResp> request = new HttpRequest<BaseResp>(BaseResp.class);
		try {
			request.addParameter("new_mobile", newMobile);
			request.addParameter("imsi", imsi);
			request.addParameter("username", username);
			request.addParameter("password", password);
			// The current number is sent as "mobile" and the new one as "new_mobile". The verify
			// code is sent as "sms".
			request.addParameter("mobile", oldMobile);
			request.addParameter("city_code", cityCode);
			request.addParameter("sms", verifyCode);
			BaseResp resp = request.execute(Constants.UrlConfig.URL_CHANGE_MOBILE);
			return RespParser.parse(resp, BaseResp.class);
		} finally {
			request.release();
		}
	}
}
