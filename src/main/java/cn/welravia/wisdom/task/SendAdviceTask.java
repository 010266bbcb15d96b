/*
 * Posts user feedback. imsi and the account mobile are read at construction, and initParam
 * supplies type, text, version name and code, and model. doInBackground sends them, then on
 * success overwrites status and desc from the JSON body. Only JSONException is caught; in that
 * case the response keeps the values the request produced.
 */
package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.datamgr.AccountMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ps: 意见反馈
 */
public class SendAdviceTask extends BaseTask<String, Void, BaseResp> {

	private String imsi;
	private String mobile;
	private String type;
	private String content;
	private String versionName;
	private int versionCode;
	private String model;

	public SendAdviceTask(HttpCallBack<BaseResp> call, Context context) {
		super(call, context);
		imsi = AppHelper.getMobileIMSI(mContext);
		mobile = AccountMgr.getInstance().getMobile(mContext);

	}
	
	/**
	 * Call before running; otherwise the strings are null and versionCode is sent as "0".
	 */
	public void initParam(String type,String content,String versionName,int versionCode,String model){
		
		this.type = type;
		this.content = content;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.model = model;
	}

	@Override
	protected BaseResp doInBackground(String... params) {
		
		
		BaseResp resp = new BaseResp();
		HttpRequest request = new HttpRequest(BaseResp.class);
		
		try {
			
			request.addParameter("imsi", imsi);
			request.addParameter("adviceType", type);
			request.addParameter("advice", content);
			request.addParameter("mobile", mobile);
			request.addParameter("os_type", "1");
			// The version name travels under the client_type key.
			request.addParameter("client_type", versionName);
			request.addParameter("client_version", String.valueOf(versionCode));
			request.addParameter("model", model);
			resp = (BaseResp) request.execute(Constants.UrlConfig.URL_SEND_ADVICE);
			
			if (resp.isSuccess()) {
				String result = resp.getHttpResult();
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("status");
				String desc = jsonObject.getString("desc");
				resp.setStatus(status);
				resp.setDesc(desc);
			}
			
		} catch (JSONException e) {
			Log.e(e.getMessage(), e);

		}

		return resp;
	}

	
}
