package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.lbs.LocationUtils;
import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.entity.CityEntity;
import cn.welravia.wisdom.resp.LocationResp;

import org.json.JSONObject;

/**
 * ps : 先网络定位，再同LocationTask查询所在城市，并取城市是否建设中及提示语
 */
public class LocationCityTask extends LocationTask {

	public LocationCityTask(HttpCallBack<LocationResp> call, Context context) {
		super(call, context);
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		// The location must be set before the parent builds its request.
		setParams(LocationUtils.getLocationByNetwork(mContext));
		LocationResp resp = (LocationResp) super.doInBackground(params);
		// The extra fields are read only on success. optString gives "" when a key is absent.
		if (resp.isSuccess()) {
			JSONObject json = JsonUtil.parseJSON(resp.getHttpResult());
			CityEntity entity = resp.getCityEntity();
			entity.setIs_build(json.optString("is_build"));
			entity.setAlterMsg(json.optString("alterMsg"));
		}
		return resp;
	}
}
