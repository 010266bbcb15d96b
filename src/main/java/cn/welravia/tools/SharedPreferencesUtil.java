package cn.welravia.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置存取工具类，默认使用同一个配置文件。
 */
public final class SharedPreferencesUtil {
	
	/**
	 * 默认配置文件名
	 */
	private static final String PREFERENCES_NAME = "wisdomcity_config";
	
	private SharedPreferencesUtil() {
	}
	
	private static SharedPreferences get(Context context, String prefsName) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}
	
	/**
	 * 取值，没有时返回空串
	 */
	public static String getValue(Context context, String key) {
		return getValue(context, key, PREFERENCES_NAME);
	}
	
	/**
	 * 从指定配置文件取值，没有时返回空串
	 */
	public static String getValue(Context context, String key, String prefsName) {
		return get(context, prefsName).getString(key, "");
	}
	
	public static void setValue(Context context, String key, String value) {
		setValue(context, key, value, PREFERENCES_NAME);
	}
	
	public static void setValue(Context context, String key, String value, String prefsName) {
		get(context, prefsName).edit().putString(key, value).commit();
	}
	
	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return get(context, PREFERENCES_NAME).getBoolean(key, defValue);
	}
	
	public static void setBoolean(Context context, String key, boolean value) {
		get(context, PREFERENCES_NAME).edit().putBoolean(key, value).commit();
	}
	
	/**
	 * 取值，没有时返回0
	 */
	public static long getLong(Context context, String key) {
		return get(context, PREFERENCES_NAME).getLong(key, 0L);
	}
	
	public static void setLong(Context context, String key, long value) {
		get(context, PREFERENCES_NAME).edit().putLong(key, value).commit();
	}
}
