package cn.welravia.wisdom.task;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.wisdom.resp.GetCityResp;

/**
 * ps : 获取省份及其城市列表
 */
public class GetCityTask extends BaseTask<Void, Void, GetCityResp> {

	private String provinceCode;

	/**
	 * @param provinceCode 省份编码，可为空串
	 */
	public GetCityTask(HttpCallBack<BaseResp> call, String provinceCode) {
		super(call);
		this.provinceCode = provinceCode;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<GetCityResp> request = new HttpRequest<GetCityResp>(GetCityResp.class);
		try {
			// The parameter is sent even when provinceCode is an empty string.
			request.addParameter("province", provinceCode);
			GetCityResp resp = request.execute(Constants.UrlConfig.URL_GET_CITY);
			// 返回 {status, desc, provinces:[{provinceName, cities, buildCities}]}
			return RespParser.parse(resp, GetCityResp.class);
		} finally {
			request.release();
		}
	}
}
