/*
 * Stand-in for com.baidu.mapapi.BMapManager of the Baidu map SDK 1.x (not on Maven; see README).
 * The SDK checks its key with the vendor: that is a licence check, so this stand-in refuses every
 * key and reports it through the general listener as the SDK does (permission error 300). The
 * manager never starts and gives no location fixes.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 地图引擎管理
 */
public class BMapManager {

	/** 授权Key错误 */
	static final int ERROR_PERMISSION_DENIED = 300;

	private final MKLocationManager locationManager = new MKLocationManager();

	public BMapManager(Context context) {
	}

	/**
	 * 验证Key：总是拒绝，结果在主线程上通过 listener.onGetPermissionState 报告
	 * 
	 * @return false，未授权
	 */
	public boolean init(String key, final MKGeneralListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPermissionState(ERROR_PERMISSION_DENIED);
			}
		});
		return false;
	}

	/**
	 * @return false，未授权的引擎不能启动
	 */
	public boolean start() {
		return false;
	}

	public boolean stop() {
		return false;
	}

	public void destroy() {
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
