/*
 * Submits a registration built from the Account passed to the constructor, adding the current city
 * code. On success it rereads status and desc from the JSON body and attaches the account so the
 * callback receives it. An exception sets status -1 with an error description.
 */
package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.resp.RegisterResp;
import cn.welravia.wisdom.utils.MenuUtil;

import org.json.JSONObject;

/**
 * ps : 用户注册
 *
 */
public class RegisterTask extends BaseTask<Void, Void, Void> {

	private Account mAccount;

	public RegisterTask(Context context, HttpCallBack<RegisterResp> call,  Account account) {
		super(call, context);
		mAccount = account;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {

		HttpRequest request = new HttpRequest(RegisterResp.class);
	    String cityCode = MenuUtil.getCityCode(mContext);

		RegisterResp resp = new RegisterResp();
		
		try {
			request.addParameter("mobile", mAccount.getMobile());
			request.addParameter("imsi", mAccount.getImsi());
			request.addParameter("username", mAccount.getUsername());
			request.addParameter("password", mAccount.getPassword());
			request.addParameter("sms", mAccount.getMVerifyCode());	
			request.addParameter("email", mAccount.getEmail());
			request.addParameter("city_code", cityCode);

			System.out.println(Constants.UrlConfig.URL_REGISTER);
			resp = (RegisterResp) request.execute(Constants.UrlConfig.URL_REGISTER);

			// getString throws JSONException when status or desc is missing, which the catch below
			// turns into -1.
			if (resp.isSuccess()) {
				String result = resp.getHttpResult();
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("status");
				String desc = jsonObject.getString("desc");
				resp.setStatus(status);
				resp.setDesc(desc);
				// The account is attached only on this success path.
				resp.setAccount(mAccount);
				
			}
		} catch (Exception e) {
			Log.e(e.getMessage(), e);
			resp.setStatus("-1");
			resp.setDesc("请求异常");
		}
		return resp;
	}
	
}
