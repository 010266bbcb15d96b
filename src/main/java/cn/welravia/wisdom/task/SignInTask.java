/*
 * Signs in by posting the person id passed as the first parameter. Anything other than a
 * successful request whose status is "0" is rewritten to status -1.
 */
package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.Log;

/**
 * ps : 用户登录逻辑
 * 
 */
public class SignInTask extends BaseTask<String, Void, BaseResp> {

	public SignInTask(Context context, HttpCallBack<BaseResp> call) {
		super(call, context);
	}

	@Override
	protected BaseResp doInBackground(String... params) {

		HttpRequest request = new HttpRequest(BaseResp.class);
		// At least one parameter must be passed; an empty array throws before any request is
		// built.
		String personId = params[0];

		request.addParameter("personId", personId);
		String url = Constants.UrlConfig.SIGN_IN;
		BaseResp resp = RespParser.parse(request.execute(url), BaseResp.class);

		try {

			// For example, a successful call with status "1" is still turned into -1.
			if (!resp.isSuccess() || !"0".equals(resp.getStatus())) {
				resp.setStatus("-1");
			}
		} catch (Exception e) {
			Log.e(e.getMessage(), e);
			resp.setStatus("-1");
		} finally {
			request.release();
		}
		return resp;
	}
}
