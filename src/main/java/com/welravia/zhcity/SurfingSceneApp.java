/*
 * Holds process-wide state for the app: the IMSI and IMEI read from TelephonyManager, shared
 * preferences, a favourites map loaded from the database, and the Baidu map SDK manager. Location
 * and address lookups run as a two-step asynchronous flow. getLoactionGeoPoint registers
 * mLocationListener, which stores the fix in myLoactionGeoPoint. getAddrInfo then reverse-geocodes
 * that point, and mkSearchListener stores the result in geocoderAddressComponent. Each step clears
 * isRunFinish and its callback sets it back, so callers can wait on that flag.
 */
package com.welravia.zhcity;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.MKGeocoderAddressComponent;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurfingSceneApp extends Application {
	public String imsi;
	public String imei;
	public BMapManager mapManager;
	public MySharedPreferences preferences;
	public List<GlobalEyeEntity> nearbyList = new ArrayList<GlobalEyeEntity>();
	/**
	 * Assigned in onCreate; MyGeneralListener and other classes reach the app through it, so it is
	 * null until onCreate has run.
	 */
	public static SurfingSceneApp surfingSceneApp;
	/**
	 * Set to false by MyGeneralListener when the SDK reports permission error 300.
	 */
	public boolean m_bKeyRight = true;
	public String mStrKey = "YOUR_BAIDU_MAP_KEY";
	/**
	 * Coordinates in microdegrees; null until the first fix, after which the same object is
	 * updated in place.
	 */
	public GeoPoint myLoactionGeoPoint = null;
	public MKSearch mkSearch;
	public static final Integer PLAY_REQ_FROM_ACCOUNT = 2;
	public static final Integer PLAY_REQ_NOT_FROM_ACCOUNT = 1;
	// 从搜索页面进入播放
	public static final Integer PLAY_REQ_FROM_SEARCH = 3;
	// 从push消息进入播放
	public static final Integer PLAY_REQ_FROM_PUSH = 4;
	//从map页面进入播放
	public static final Integer PLAY_REQ_FROM_MAP =5;
	
	public AreaEntity areaEntity;
	public static String myfav;
	public static List<GlobalEyeEntity> mapList = new ArrayList<GlobalEyeEntity>();
	/**
	 * Keyed by getPuidAndChannelno; onCreate puts true for each stored favourite, so a missing key
	 * means not a favourite.
	 */
	public static Map<String,Boolean> isFav = new HashMap<String, Boolean>();
	
	public static final int platformId = 2;
	
	public static String Current_Position = "";
	
	public MKGeocoderAddressComponent geocoderAddressComponent = null;
	/**
	 * True when no lookup is pending; getLoactionGeoPoint and getAddrInfo clear it and the
	 * listener callbacks set it again.
	 */
	public boolean isRunFinish = true;
	@Override
	public void onCreate() {
		super.onCreate();
		SurfingSceneApp.surfingSceneApp = this;
		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		imsi = mTelephonyMgr.getSubscriberId();
		imei = mTelephonyMgr.getDeviceId();
		preferences = new MySharedPreferences(SurfingSceneApp.this);
		for (GlobalEyeEntity fav : new DatebaseHelp(this).queryAllOrderByPuName()) {
			isFav.put(fav.getPuidAndChannelno(), true);
		}
		mapManager = new BMapManager(this);
		// The SDK manager must be initialised here before startMKSearch, getLoactionGeoPoint or
		// the location methods can use it.
		mapManager.init(mStrKey, new MyGeneralListener());
	}

	

	public void startLocationManager() {
		// 注册定位事件
		mapManager.getLocationManager().requestLocationUpdates(mLocationListener);
	}

	public void removeLocationManager() {
		// 移除定位事件
		mapManager.getLocationManager().removeUpdates(mLocationListener);
	}

	/**
	 * The null check makes a second call do nothing, but later calls that use mapManager need it
	 * to be recreated.
	 */
	public void removeMapManager() {
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
	}

	/**
	 * Builds a fresh MKSearch on each call, bound to the current mapManager, so mapManager must
	 * not have been destroyed.
	 */
	public void startMKSearch() {
		mkSearch = new MKSearch();
		mkSearch.init(mapManager, mkSearchListener);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		removeMapManager();
	}

	LocationListener mLocationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				if (myLoactionGeoPoint != null) {
					// For example, latitude 22.27 becomes 22270000.
					myLoactionGeoPoint.setLatitudeE6((int) (location.getLatitude() * 1E6));
					myLoactionGeoPoint.setLongitudeE6((int) (location.getLongitude() * 1E6));
				} else {
					myLoactionGeoPoint = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
				}
			}
			// Set even when location is null, so a waiting caller continues with the previous
			// point, or null if none exists.
			isRunFinish = true;
		}
	};

	MKSearchListener mkSearchListener = new MKSearchListener() {

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetAddrResult(MKAddrInfo result, int arg1) {
			geocoderAddressComponent = result.addressComponents;
			// Marks the second step of the lookup as done.
			isRunFinish = true;
		}
	};

	public void getLoactionGeoPoint() {
		isRunFinish = false;
		mapManager.start();
		startLocationManager();
	}

	/**
	 * Uses myLoactionGeoPoint as it stands, so call it only after a location fix has filled it.
	 */
	public void getAddrInfo() {
		isRunFinish = false;
		startMKSearch();
		mkSearch.reverseGeocode(myLoactionGeoPoint);
	}

	static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			Toast.makeText(surfingSceneApp.getApplicationContext(), "您的网络出错啦！", Toast.LENGTH_LONG).show();

		}

		@Override
		public void onGetPermissionState(int iError) {
			// Only code 300 is handled; other permission codes are ignored.
			if (iError == 300) {
				// 授权Key错误：
				Toast.makeText(surfingSceneApp.getApplicationContext(), "请在SurfingSceneApp.java文件输入正确的授权Key！", Toast.LENGTH_LONG).show();
				surfingSceneApp.m_bKeyRight = false;
			}
		}
	}
}
