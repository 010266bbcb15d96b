/*
 * Takes a location broadcast carrying latitude, longitude and an optional address, saves the
 * coordinates, and asks LocationBo to resolve the city for that position. If the lookup succeeds
 * with a city code different from the one MenuMgr holds, the user is prompted. Accepting sends the
 * CityChangeReceiver action with the new code, and declining turns the prompt off for later
 * results.
 */
package cn.welravia.wisdom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import cn.welravia.http.HttpCallBack;
import cn.welravia.lbs.Address;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.bo.LocationBo;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.entity.CityEntity;
import cn.welravia.wisdom.resp.LocationResp;
import cn.welravia.wisdom.widget.Alert;

import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.db.MySharedPreferences;

public class LocationReceiver extends BroadcastReceiver {

	private Context mContext;
	/**
	 * Set on every onReceive and read later by the asynchronous callback, so it holds the latest
	 * broadcast's address, which may be null.
	 */
	private Address address;

	public LocationReceiver(Context context) {
		mContext = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle b = intent.getExtras();
		Double lat = b.getDouble("k_location_lat");
		Double lng = b.getDouble("k_location_lng");

		address = (Address) b.getSerializable("k_location_addr");

		if (lat != null && lng != null) {
			// Stored here as strings, so 31.2 becomes "31.2", and below as floats in the app-wide
			// preferences.
			SharedPreferencesUtil.setValue(mContext, "k_location_lat", lat + "");
			SharedPreferencesUtil.setValue(mContext, "k_location_lng", lng + "");
			SurfingSceneApp app = SurfingSceneApp.surfingSceneApp;
			// If the app singleton or its preferences do not exist yet, only the string copies are
			// written.
			if (app != null) {
				MySharedPreferences msp = app.preferences;
				if (msp != null) {
					msp.saveFloatConfig("Current_City_Longitude", lng.floatValue());
					msp.saveFloatConfig("Current_City_Latitude", lat.floatValue());
				}
			}
		}

		Bundle bundle = new Bundle();
		// Puts the coordinates under provider "network" and the address under k_address, so
		// LocationBo receives both in one object.
		Location location = new Location("network");
		location.setLatitude(lat);
		location.setLongitude(lng);
		bundle.putSerializable("k_address", address);
		location.setExtras(bundle);

		LocationBo bo = new LocationBo(context, new LocationHttpCall());
		bo.location(location);

		if (getAbortBroadcast()) {
			abortBroadcast();
		}
	}

	class LocationHttpCall implements HttpCallBack<LocationResp> {

		@Override
		public void call(LocationResp resp) {

			if (resp.isSuccess()) {
				String currCityCode = MenuMgr.getInstance().getCityCode(mContext);
				CityEntity cityEntity = resp.getCityEntity();
				String cityCode = cityEntity.getCitycode();
				// The prompt appears only when the resolved code is non-empty and differs from the
				// current one.
				if (!StringUtil.isEmpty(cityCode) && !currCityCode.equals(cityCode)) {
					showLocChangeTips(mContext, cityCode);
				}

			}
		}

	}

	/**
	 * 定位地市发生变化的提示
	 */
	private void showLocChangeTips(final Context context, final String cityCode) {
		String msgTips = "";
		if (address != null) {
			String city = address.getCity();
			msgTips = context.getString(R.string.loc_citychanged_tips, "(" + city + ")");
		} else {
			msgTips = context.getString(R.string.loc_citychanged_tips, "");
		}

		// The default is true, so the prompt keeps showing until the user picks the second button,
		// which stores false under this key.
		boolean showTips = SharedPreferencesUtil.getBoolean(mContext, "k_city_change_no_tips", true);
		if (showTips) {
			Alert.showYesOrNo(context, msgTips, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 地市切换
					Intent intent = new Intent(CityChangeReceiver.CITYCHANGE_ACTION);
					intent.putExtra("k_icity_citycode", cityCode);
					context.sendBroadcast(intent);
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 不再提示
					SharedPreferencesUtil.setBoolean(mContext, "k_city_change_no_tips", false);
				}
			});
		}
	}

}
