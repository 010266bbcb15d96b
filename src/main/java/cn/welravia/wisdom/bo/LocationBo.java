package cn.welravia.wisdom.bo;

import android.content.Context;
import android.location.Location;

import cn.welravia.http.HttpCallBack;
import cn.welravia.wisdom.resp.LocationResp;
import cn.welravia.wisdom.task.LocationTask;

/**
 * 根据定位结果向服务器查询所在城市
 */
public class LocationBo {

	private Context mContext;

	private HttpCallBack<LocationResp> mCallBack;

	public LocationBo(Context context, HttpCallBack<LocationResp> callBack) {
		this.mContext = context;
		this.mCallBack = callBack;
	}

	public void location(Location loc) {
		// A new task for each call, since a task runs once. The result goes straight to the
		// caller's callback.
		LocationTask task = new LocationTask(mCallBack, mContext);
		task.setParams(loc);
		task.execute();
	}
}
