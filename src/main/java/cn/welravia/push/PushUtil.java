package cn.welravia.push;

import android.content.Context;

import cn.welravia.tools.SharedPreferencesUtil;

import java.util.Calendar;

/**
 * 推送设置，保存在 SharedPreferences
 */
public class PushUtil {
	
	// 默认推送频率：5分钟
	private static final long DEFAULT_FREQUENCY = 5 * 60 * 1000L;
	
	/**
	 * 是否显示推送通知，默认开启
	 */
	public static boolean getPushEnabled(Context context) {
		return SharedPreferencesUtil.getBoolean(context, "k_push_enabled", true);
	}
	
	public static void setPushEnabled(Context context, boolean enabled) {
		SharedPreferencesUtil.setBoolean(context, "k_push_enabled", enabled);
	}
	
	/**
	 * 通知是否响铃，默认开启
	 */
	public static boolean getPushSoundEnabled(Context context) {
		return SharedPreferencesUtil.getBoolean(context, "k_push_sound_enabled", true);
	}
	
	public static void setPushSoundEnabled(Context context, boolean enabled) {
		SharedPreferencesUtil.setBoolean(context, "k_push_sound_enabled", enabled);
	}
	
	/**
	 * 通知是否震动，默认开启
	 */
	public static boolean getPushVibrateEnabled(Context context) {
		return SharedPreferencesUtil.getBoolean(context, "k_push_vibrate_enabled", true);
	}
	
	public static void setPushVibrateEnabled(Context context, boolean enabled) {
		SharedPreferencesUtil.setBoolean(context, "k_push_vibrate_enabled", enabled);
	}
	
	/**
	 * 是否限定推送时间段，默认关闭
	 */
	public static boolean getPushTimeinterval(Context context) {
		return SharedPreferencesUtil.getBoolean(context, "k_push_timeinterval", false);
	}
	
	public static void setPushTimeinterval(Context context, boolean enabled) {
		SharedPreferencesUtil.setBoolean(context, "k_push_timeinterval", enabled);
	}
	
	/**
	 * 现在是否在免打扰时段内（开启时段限制时，22:00-8:00）
	 */
	public static boolean isQuietTime(Context context) {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The range wraps past midnight: hours 23 and 7 are quiet, hour 8 is not. Always false
		// when the time limit is off.
		return getPushTimeinterval(context) && (hour >= 22 || hour < 8);
	}
	
	/**
	 * 推送频率（毫秒），未设置时为5分钟
	 */
	public static Long getPushFrequency(Context context) {
		long frequency = SharedPreferencesUtil.getLong(context, "k_push_frequency");
		// Stored values of zero or less fall back to 5 minutes (300000 ms).
		return frequency > 0 ? frequency : DEFAULT_FREQUENCY;
	}
	
	public static void setPushFrequency(Context context, long frequency) {
		// The value is stored as given. A running alarm keeps its old period until startPush is
		// called again.
		SharedPreferencesUtil.setLong(context, "k_push_frequency", frequency);
	}
}
