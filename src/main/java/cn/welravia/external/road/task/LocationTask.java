/*
 * Finds the current position by network positioning on the background thread and wraps it in a
 * LocationResp for the callback given to the constructor. The status is "0" with the location set
 * when one is found, and "-1" otherwise.
 */
package cn.welravia.external.road.task;

import android.content.Context;
import android.location.Location;

import cn.welravia.base.BaseTask;
import cn.welravia.external.road.resp.LocationResp;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.lbs.LocationUtils;

/**
 * 获取当前位置
 */
public class LocationTask extends BaseTask<Void, Void, BaseResp> {

	public LocationTask(HttpCallBack<LocationResp> iCall, Context context) {
		super(iCall, context);
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		LocationResp resp = new LocationResp();
		Location location = LocationUtils.getLocationByNetwork(mContext);// 定位失败处理
		if (location != null) {
			resp.setLocation(location);
			resp.setStatus("0");
		} else {
			resp.setStatus("-1");
		}
		return resp;
	}

}
