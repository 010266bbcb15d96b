package cn.welravia.wisdom.utils;

import android.content.Context;

import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.entity.ConfigParams;

import org.json.JSONObject;

/**
 * 客户端配置（推送间隔、图片根地址、分享内容）：从服务器获取，以json保存在配置文件中
 */
public class ConfigUtils {
	
	private static final String K_CONFIG_PARAMS = "k_config_params";
	
	/**
	 * 读取保存的配置，没有时返回各项为空的配置
	 */
	public static ConfigParams readConfigParams(Context context) {
		String json = SharedPreferencesUtil.getValue(context, K_CONFIG_PARAMS);
		ConfigParams params = null;
		if (!StringUtil.isEmpty(json)) {
			params = JsonUtil.toObject(json, ConfigParams.class);
		}
		// Never returns null; missing or unparsable json gives an empty ConfigParams.
		return params != null ? params : new ConfigParams();
	}
	
	/**
	 * 后台获取当前城市的配置，成功后保存
	 */
	public static void getConfigParamsAsync(Context context) {
		// The application context keeps the worker thread from holding an Activity.
		final Context ctx = context.getApplicationContext();
		// City code and IMSI are read on the calling thread, before the thread starts.
		final String cityCode = MenuUtil.getCityCode(ctx);
		final String imsi = AppHelper.getMobileIMSI(ctx);
		new Thread() {
			@Override
			public void run() {
				HttpRequest<BaseResp> request = new HttpRequest<BaseResp>(BaseResp.class);
				request.addParameter("city_code", cityCode);
				request.addParameter("imsi", imsi);
				try {
					BaseResp resp = request.execute(Constants.UrlConfig.URL_CONFIG);
					if (resp.isSuccess()) {
						String result = resp.getHttpResult();
						// Only a body with status "0" replaces the saved config. Any other status
						// or a parse error keeps the previous one.
						if ("0".equals(new JSONObject(result).getString("status"))) {
							SharedPreferencesUtil.setValue(ctx, K_CONFIG_PARAMS, result);
						}
					}
				} catch (Exception e) {
					Log.e("获取配置失败", e);
				} finally {
					request.release();
				}
			}
		}.start();
	}
}
