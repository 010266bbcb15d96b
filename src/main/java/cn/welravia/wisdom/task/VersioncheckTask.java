/*
 * Checks for an app update. doInBackground posts imsi, version code, client type string, city and
 * saved location. onPostExecute parses the raw body into a VersionResp and hands it to callBack.
 * The level constants hold the codes "1", "2" and "3".
 */
package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.resp.VersionResp;
import cn.welravia.wisdom.utils.MenuUtil;

/**
 * ps : 检查更新逻辑
 * 
 */
public class VersioncheckTask extends BaseTask<Void, Void, VersionResp> {
	
	/**
	 * 普通更新
	 */
	public static final String NORMAL = "1";
	/**
	 * 重要更新
	 */
	public static final String IMPORTANT = "2";
	/**
	 * 紧急更新
	 */
	public static final String EXIGENCE = "3";

	public VersioncheckTask(HttpCallBack<VersionResp> call, Context context) {
		super(call, context);
	}

	@Override
	protected BaseResp doInBackground(Void... params) {

		String latitude = SharedPreferencesUtil.getValue(mContext,"k_location_lat");
		String longitude = SharedPreferencesUtil.getValue(mContext,"k_location_lng");	
		String imsi = AppHelper.getMobileIMSI(mContext);
		String clientVersion = AppHelper.getVersionCode(mContext) + "";
		String clientType = mContext.getString(R.string.version_name_update);
		String cityCode = MenuUtil.getCityCode(mContext);

		// The request is typed as BaseResp, so the raw body is kept and parsed into VersionResp
		// only in onPostExecute.
		HttpRequest request = new HttpRequest(BaseResp.class);
		BaseResp resp = new BaseResp();
		
		try {
			request.addParameter("imsi", imsi);	
			request.addParameter("client_version", clientVersion);
			request.addParameter("client_type", clientType);
			request.addParameter("city_code", cityCode);
			request.addParameter("lat", latitude);
			request.addParameter("lng", longitude);		
			resp = request.execute(Constants.UrlConfig.URL_UPDATE);

		} catch (Exception e) {
			Log.e("检查更新失败", e);
			if(resp == null){
				resp = new BaseResp();
				resp.setStatus("-1");
			}
		}finally{
			request.release();
		}
		return resp;
	}

	/**
	 * Runs on the main thread. A failed request passes an empty VersionResp instead of a parsed
	 * one.
	 */
	@Override
	protected void onPostExecute(BaseResp resp) {

		VersionResp vResp =  new VersionResp();
		if (resp.isSuccess()) {
			vResp = JsonUtil.toObject(resp.getHttpResult(), VersionResp.class);
		}
		callBack(vResp);
	}

}
