package cn.welravia.lbs;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import cn.welravia.tools.Log;

import java.io.IOException;
import java.util.List;

/**
 * 网络定位
 */
public class LocationUtils {
	
	/**
	 * 取网络定位最近一次的位置，extras 中 "k_address" 为解析出的地址（解析不到时各项为空串）
	 * 
	 * @return 位置，没有定位结果时为null
	 */
	public static Location getLocationByNetwork(Context context) {
		LocationManager lm = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// Only the last cached network fix is read; no new location request is made, so the result
		// can be stale or absent.
		Location location = lm
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location == null) {
			return null;
		}
		// This default keeps "k_address" present even when geocoding fails or returns no result.
		Address address = new Address("", "", "");
		try {
			// Asks for at most one result. This call blocks on network I/O, so keep it off the UI
			// thread.
			List<android.location.Address> list = new Geocoder(context)
					.getFromLocation(location.getLatitude(),
							location.getLongitude(), 1);
			if (list != null && list.size() > 0) {
				android.location.Address addr = list.get(0);
				address = new Address(addr.getCountryName(),
						addr.getAdminArea(), addr.getLocality());
			}
		} catch (IOException e) {
			Log.e("Geocoder IOException : " + e);
		}
		Bundle extras = new Bundle();
		extras.putSerializable("k_address", address);
		// Replaces any extras the location already had.
		location.setExtras(extras);
		return location;
	}
}
