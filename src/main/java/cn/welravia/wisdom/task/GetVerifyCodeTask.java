package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;

/**
 * ps : 获取短信验证码（手机号已注册时status不为"0"）
 */
public class GetVerifyCodeTask extends BaseTask<Void, Void, BaseResp> {

	private String mobile;

	public GetVerifyCodeTask(Context context, HttpCallBack<BaseResp> call, String mobile) {
		super(call, context);
		this.mobile = mobile;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<BaseResp> request = new HttpRequest<BaseResp>(BaseResp.class);
		try {
			request.addParameter("mobile", mobile);
			// The IMSI is read from the device when the task runs, not passed in by the caller.
			request.addParameter("imsi", AppHelper.getMobileIMSI(mContext));
			BaseResp resp = request.execute(Constants.UrlConfig.URL_VERIFY_CODE);
			// Per the class note, a status other than "0" can mean the number is already
			// registered.
			return RespParser.parse(resp, BaseResp.class);
		} finally {
			request.release();
		}
	}
}
