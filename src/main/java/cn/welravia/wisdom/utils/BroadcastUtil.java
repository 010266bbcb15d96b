/*
 * Registers six broadcast receivers against an activity and later unregisters them. register
 * builds a fresh receiver for each one, stores it in a static field and registers it with its
 * IntentFilter. unregister passes each stored field to unregisterReceiver, which skips nulls. The
 * fields are static and shared, so they hold only the receivers from the most recent register
 * call, and the two calls are meant to be paired on the same activity.
 */
package cn.welravia.wisdom.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import cn.welravia.tools.Log;
import cn.welravia.wisdom.receiver.CityChangeReceiver;
import cn.welravia.wisdom.receiver.LocationReceiver;
import cn.welravia.wisdom.receiver.NotificationReceiver;
import cn.welravia.wisdom.receiver.PublicityBroadcastReceiver;
import cn.welravia.wisdom.receiver.RouterReceiver;

public class BroadcastUtil {

	/**
	 * Each of these six fields is null until its register method runs, and none is reset to null
	 * after unregistering.
	 */
	private static LocationReceiver mLocReceiver;
	private static CityChangeReceiver mCityChangeReceiver;
	private static RouterReceiver mRouterReceiver;
	private static NotificationReceiver mInNotificationReceiver;
	private static cn.welravia.notify.NotificationReceiver mOutNotificationReceiver;
	private static PublicityBroadcastReceiver mPublicityReceiver;

	public static void register(Activity mActivity){
		registerCityChangeReceiver(mActivity);
		registerLocReceiver(mActivity);
		registerRouterReceiver(mActivity);
		registerPublicityReceiver(mActivity);
		registerOutNotificationReceiver(mActivity);
		registerInNotificationReceiver(mActivity);

	}

	/**
	 * Must follow register on the same activity: the fields keep their references after
	 * unregistering, and Android throws IllegalArgumentException when asked to unregister a
	 * receiver it does not hold.
	 */
	public static void unregister(Activity mActivity){
		unregisterReceiver(mLocReceiver,mActivity);
		unregisterReceiver(mCityChangeReceiver,mActivity);
		unregisterReceiver(mRouterReceiver,mActivity);
		unregisterReceiver(mPublicityReceiver,mActivity);
		unregisterReceiver(mInNotificationReceiver,mActivity);
		unregisterReceiver(mOutNotificationReceiver,mActivity);
	}

	/**
	 * 注册一个外application的通知的广播接收
	 * @param mActivity
	 */
	private static void registerOutNotificationReceiver(Activity mActivity) {
		Log.d("register out notification receiver...");
		// Stores this app's own NotificationReceiver in mInNotificationReceiver, registered with a
		// filter that names no action.
		mInNotificationReceiver = new NotificationReceiver();
		IntentFilter filter = new IntentFilter();
		mActivity.registerReceiver(mInNotificationReceiver, filter);
	}

	/**
	 * 注册一个内部本application的通知广播接收器
	 * @param mActivity
	 */
	private static void registerInNotificationReceiver(Activity mActivity) {
		Log.d("register inside notification receiver...");
		// Stores the cn.welravia.notify receiver in mOutNotificationReceiver, listening on that
		// class's full name as the action.
		mOutNotificationReceiver = new cn.welravia.notify.NotificationReceiver();
		IntentFilter filter = new IntentFilter("cn.welravia.notify.NotificationReceiver");
		mActivity.registerReceiver(mOutNotificationReceiver, filter);

	}

	private static void registerPublicityReceiver(Activity mActivity){
		Log.d("register publicity receiver...");
		mPublicityReceiver = new PublicityBroadcastReceiver();
		IntentFilter filter = new IntentFilter("cn.welravia.wisdom.bo.publicitybo");
		mActivity.registerReceiver(mPublicityReceiver, filter);
	}

	// 注册一个取得本地信息的广播接收者
	private static void registerLocReceiver(Activity mActivity) {
		Log.d("register location receiver...");
		// LocationReceiver and CityChangeReceiver are given the activity when built; the other
		// receivers are created with no arguments.
		mLocReceiver = new LocationReceiver(mActivity);
		IntentFilter filter = new IntentFilter(
				"cn.welravia.location.LocationManager");
		mActivity.registerReceiver(mLocReceiver, filter);

	}
	
	// 注册一个地区变更后的广播接收者
	private static void registerCityChangeReceiver(Activity mActivity) {
		Log.d("begin register citychange receiver...");
		mCityChangeReceiver = new CityChangeReceiver(mActivity);
		IntentFilter filter = new IntentFilter(
				"cn.welravia.wisdom.receiver.CityChangeReceiver");
		mActivity.registerReceiver(mCityChangeReceiver, filter);
	}
	/**
	 * 注册本地广播接收处理数据
	 * @param mActivity
	 */
	private static void registerRouterReceiver(Activity mActivity) {
		Log.d("begin register Router receiver...");
		mRouterReceiver = new RouterReceiver();
		IntentFilter filter = new IntentFilter(
				"k_router_action_type");
		mActivity.registerReceiver(mRouterReceiver, filter);
	}

	public static void unregisterReceiver(BroadcastReceiver receiver,Activity mActivity) {
		// A null receiver means its register method never ran, so it is skipped rather than handed
		// to Android.
		if (receiver != null) {
			mActivity.unregisterReceiver(receiver);
			Log.d("unregister receiver successfully!...");
		}
	}
}
