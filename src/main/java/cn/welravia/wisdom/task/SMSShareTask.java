/*
 * Sends an SMS share request through the server. setParams supplies recipient numbers and message
 * text, and doInBackground adds imsi, client version, the fixed share type and flag, province and
 * the inviter's mobile. An exception replaces the response with an SMSResp marked -1, and the
 * request is released in finally.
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
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.resp.SMSResp;
import cn.welravia.wisdom.utils.AccountUtil;
import cn.welravia.wisdom.utils.MenuUtil;

/**
 * ps :短信分享内部
 * 
 */
public class SMSShareTask extends BaseTask<Void, Void, Void> {

	public SMSShareTask(HttpCallBack<BaseResp> iCall, Context context) {
		super(iCall, context);
	}

	private static final String SHARE_TYPE="1";
	private static final String FLAG="1";
	private String mPhoneNumbers;
	private String mSmsContent;
	
	/**
	 * Call before running; otherwise content and mobile are sent as null.
	 */
	public void setParams(String phoneNumbers,String smsContent){
		mPhoneNumbers = phoneNumbers;
		mSmsContent = smsContent;
	}
	@Override
	protected BaseResp doInBackground(Void... params) {

		HttpRequest request = new HttpRequest(BaseResp.class);
		BaseResp resp = null;

		String imsi = AppHelper.getMobileIMSI(mContext);
		int clientVersion = AppHelper.getVersionCode(mContext);

		try {
			request.addParameter("imsi", imsi);
			request.addParameter("client_version", String.valueOf(clientVersion));
			request.addParameter("shareType", SHARE_TYPE);
			request.addParameter("flag", FLAG);
			request.addParameter("content", mSmsContent);
			request.addParameter("mobile", mPhoneNumbers);
			request.addParameter("province", MenuUtil.getProviceCode(mContext));
			request.addParameter("os_type", "1");
			
			//获取邀请人手机号码
    		Account account = AccountUtil.readAccountInfo(mContext);
        	// With no stored account an empty inviter is sent, so the parameter is always present.
        	if (AccountUtil.isAccountExist(account)) {
        		request.addParameter("invitor", account.getMobile());
        	}else {
        		request.addParameter("invitor", "");
        	}

			String url = Constants.UrlConfig.URL_SMS_BIND_ID;
			System.out.println(url);
			resp = request.execute(url);
		} catch (Exception e) {
			Log.e("sms request exception , error is: ", e);
			resp = new SMSResp();
			resp.setStatus("-1");
		} finally {
			request.release();
		}
		return resp;
	}
}
