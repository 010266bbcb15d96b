/*
 * Reports device, channel and location details to the server once. Callers set the screen size
 * with setScreenPixs before running. doInBackground gathers imsi, channel number, OS and app
 * versions, model, brand, carrier, saved location, access type, mobile and imei, then posts them.
 * A null or failed result is replaced by a BaseResp with status -1.
 */
package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.Log;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.AccountMgr;

/**
 * ps : 上报渠道信息
 * 
 */
public class RecordChannelTask extends BaseTask<Void, Void, BaseResp> {

	public RecordChannelTask(HttpCallBack<BaseResp> iCall, Context context) {
		super(iCall, context);
	}

	/**
	 * Call before the task runs; otherwise both values are null and the resolution is sent as
	 * "null*null". For example, "1080" and "1920" give "1080*1920".
	 */
	public void setScreenPixs(String w, String h) {
		width = w;
		height = h;
	}
	private String width;
	private String height;

	@Override
	protected BaseResp doInBackground(Void... params) {

		HttpRequest request = new HttpRequest(BaseResp.class);
		BaseResp resp = null;

		String imsi = AppHelper.getMobileIMSI(mContext);
		String channelNum = mContext.getString(R.string.channel_num);
		String osVersion = AppHelper.getOSRelease();
		// The app version code is sent twice, as menu_version and as appversion.
		String menu_version = String.valueOf(AppHelper.getVersionCode(mContext));
		String osName = mContext.getString(R.string.os_name);
		String osType = mContext.getString(R.string.os_type);

		String model = AppHelper.getModel();
		String screenResolution = width+"*"+height;
		String carieer = AppHelper.getSimOperatorName(mContext);
		String mobileName = AppHelper.getBrand();
		String manufacturer = AppHelper.getManufacturer();
		String appVersionName = AppHelper.getVersionName(mContext);
		String appVersion = menu_version;

		// The location comes from stored preference values, not from a fresh lookup in this task.
		String lat=SharedPreferencesUtil.getValue(mContext, "k_location_lat");
		String lng=SharedPreferencesUtil.getValue(mContext, "k_location_lng");
		String imei = AppHelper.getIMEI(mContext);
		String accessType = CommonUtils.getAccessType(mContext);
		String mobile = AccountMgr.getInstance().getMobile(mContext);
		
		request.addParameter("imsi", imsi);
		request.addParameter("channelNum", channelNum);
		request.addParameter("menu_version", menu_version);
		request.addParameter("os_type", osType);
		request.addParameter("mobileName", mobileName);
		request.addParameter("systemName", osName);
		request.addParameter("systemVersion", osVersion);
		request.addParameter("model", model);
		request.addParameter("screenResolution", screenResolution);	
		request.addParameter("carieer", carieer);
		request.addParameter("manufacturer", manufacturer);
		request.addParameter("appversion", appVersion);
		request.addParameter("appversionName", appVersionName);
		request.addParameter("lat", lat);
		request.addParameter("lng", lng);
		request.addParameter("accessType", accessType);
		request.addParameter("mobile",mobile);
		request.addParameter("imei", imei);


		try {
			resp = request.execute(Constants.UrlConfig.URL_CHANNEL_RECORD);
		} catch (Exception e) {
			Log.e("上报渠道信息异常", e);
		}finally{
			// This covers both an exception and a null return from execute, so the caller always
			// receives a non-null response.
			if(resp == null){
				resp = new BaseResp();
				resp.setStatus("-1");
			}
			request.release();
		}
		return resp;
	}
}
