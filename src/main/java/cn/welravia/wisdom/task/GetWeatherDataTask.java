package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.wisdom.resp.WeatherResp;
import cn.welravia.wisdom.utils.MenuUtil;

/**
 * ps : 获取当前城市的天气
 */
public class GetWeatherDataTask extends BaseTask<Void, Void, WeatherResp> {

	public GetWeatherDataTask(HttpCallBack<BaseResp> call, Context context) {
		super(call, context);
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<WeatherResp> request = new HttpRequest<WeatherResp>(WeatherResp.class);
		try {
			// The city code is read when the task runs, so a city change made before execution is
			// picked up.
			request.addParameter("city_code", MenuUtil.getCityCode(mContext));
			WeatherResp resp = request.execute(Constants.UrlConfig.URL_WEATHER);
			// 返回 {status, desc, currentList:[{icon, low, high}]}
			return RespParser.parse(resp, WeatherResp.class);
		} finally {
			request.release();
		}
	}
}
