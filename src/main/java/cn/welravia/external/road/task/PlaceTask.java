/*
 * Requests the place list for one city code from the shared request URL in the background. The
 * response body is parsed into a CityListEntity and attached to the PlaceResp. setParams must be
 * called before execute, because the city code is sent as the city_code parameter.
 */
package cn.welravia.external.road.task;

import android.content.Context;
import android.util.Log;

import cn.welravia.base.BaseTask;
import cn.welravia.external.road.common.Constants;
import cn.welravia.external.road.entity.CityListEntity;
import cn.welravia.external.road.resp.PlaceResp;
import cn.welravia.external.road.utils.JsonParserUtil;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.StringUtil;

/**
 * 获取地址列表
 */
public class PlaceTask extends BaseTask<Void, cn.welravia.http.entity.Progress, BaseResp> {

	private String cityCode;

	public PlaceTask(HttpCallBack<PlaceResp> iCall, Context context) {
		super(iCall, context);
	}

	public void setParams(String cityCode) {
		this.cityCode = cityCode;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest httpRequest = new HttpRequest(PlaceResp.class);
		httpRequest.addParameter("city_code", cityCode);
		PlaceResp resp = null;
		try {
			// If this call throws, resp stays null and null is returned, so callers must handle a
			// null response.
			resp = (PlaceResp) httpRequest.execute(Constants.URL);
			// 获取地点列表成功
			if (resp.isSuccess()) {
				String result = resp.getHttpResult();
				if (!StringUtil.isEmpty(result)) {
					CityListEntity entity = new CityListEntity();
					entity = JsonParserUtil.parseToCityListEntity(result);
					resp.setCityListEntity(entity);
				}
				Log.d("PlaceTask", result);
			}
		} catch (Exception e) {
			// 获取地点列表失败
			if (null != resp) {
				resp.setStatus("-1");
			}
		} finally {
			// Runs on both the success path and the exception path, so the request is released
			// once either way.
			httpRequest.release();
		}
		return resp;
	}

}
