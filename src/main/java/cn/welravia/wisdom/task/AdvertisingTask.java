package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.wisdom.resp.AdvertisingResp;
import cn.welravia.wisdom.utils.MenuUtil;

/**
 * ps : 获取当前城市的公告广告
 */
public class AdvertisingTask extends BaseTask<Void, Void, AdvertisingResp> {

	public AdvertisingTask(HttpCallBack<AdvertisingResp> call, Context context) {
		super(call, context);
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		// The request is released in finally, so it is freed even when a step throws.
		HttpRequest<AdvertisingResp> request = new HttpRequest<AdvertisingResp>(AdvertisingResp.class);
		try {
			request.addParameter("city_code", MenuUtil.getCityCode(mContext));
			request.addParameter("imsi", AppHelper.getMobileIMSI(mContext));
			// os_type is always sent as "1", the same value used by the login and notification
			// tasks.
			request.addParameter("os_type", "1");
			AdvertisingResp resp = request.execute(Constants.UrlConfig.URL_ADVERTISING);
			// 返回 {status, desc, advs:[...]}
			return RespParser.parse(resp, AdvertisingResp.class);
		} finally {
			request.release();
		}
	}
}
