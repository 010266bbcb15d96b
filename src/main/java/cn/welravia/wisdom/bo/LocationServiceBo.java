package cn.welravia.wisdom.bo;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import cn.welravia.lbs.LocationUtils;

/**
 * 后台网络定位，得到位置后以广播发出（经纬度和地址）
 */
public class LocationServiceBo {

	/**
	 * @param action 定位结果广播的action
	 */
	public void location(Context context, final String action) {
		// Uses the application context so the thread does not hold on to an Activity.
		final Context ctx = context.getApplicationContext();
		// 地址解析会访问网络，放在后台线程
		new Thread() {
			@Override
			public void run() {
				Location loc = LocationUtils.getLocationByNetwork(ctx);
				// 没有定位结果时不发广播
				if (loc != null) {
					Intent intent = new Intent(action);
					// Latitude and longitude are sent as doubles, and the address is sent as a
					// Serializable.
					intent.putExtra("k_location_lat", loc.getLatitude());
					intent.putExtra("k_location_lng", loc.getLongitude());
					intent.putExtra("k_location_addr", loc.getExtras().getSerializable("k_address"));
					ctx.sendBroadcast(intent);
				}
			}
		}.start();
	}
}
