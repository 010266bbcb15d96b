package cn.welravia.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 应用及手机信息工具类。
 */
public final class AppHelper {
	
	private AppHelper() {
	}
	
	/**
	 * IMSI，作为用户标识上传；取不到（无卡或无权限）时用 ANDROID_ID
	 */
	public static String getMobileIMSI(Context context) {
		String imsi = null;
		try {
			imsi = getTelephony(context).getSubscriberId();
		} catch (SecurityException e) {
			Log.w("no permission for imsi");
		}
		return StringUtil.isEmpty(imsi) ? getAndroidId(context) : imsi;
	}
	
	/**
	 * IMEI，取不到时用 ANDROID_ID
	 */
	public static String getIMEI(Context context) {
		String imei = null;
		try {
			imei = getTelephony(context).getDeviceId();
		} catch (SecurityException e) {
			Log.w("no permission for imei");
		}
		return StringUtil.isEmpty(imei) ? getAndroidId(context) : imei;
	}
	
	public static int getVersionCode(Context context) {
		return getPackageInfo(context, context.getPackageName()).versionCode;
	}
	
	public static String getVersionName(Context context) {
		return getPackageInfo(context, context.getPackageName()).versionName;
	}
	
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	
	public static String getModel() {
		return Build.MODEL;
	}
	
	public static String getBrand() {
		return Build.BRAND;
	}
	
	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}
	
	public static String getOSRelease() {
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * 运营商名称
	 */
	public static String getSimOperatorName(Context context) {
		return getTelephony(context).getSimOperatorName();
	}
	
	/**
	 * 已安装应用的包信息，未安装时返回空
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
	
	private static TelephonyManager getTelephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	private static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
