package cn.welravia.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 推送轮询：按推送频率定时向指定的接收器发广播
 */
public class PushManager {
	
	/**
	 * 开始定时，首次在一个周期后触发
	 */
	public static void startPush(Context context,
			Class<? extends BroadcastReceiver> receiver) {
		long frequency = PushUtil.getPushFrequency(context);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device. The first alarm fires one period from now, e.g. after
		// 300000 ms with the default frequency.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ frequency, frequency, getPendingIntent(context, receiver));
	}
	
	/**
	 * 停止定时
	 */
	public static void stopPush(Context context,
			Class<? extends BroadcastReceiver> receiver) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(getPendingIntent(context, receiver));
	}
	
	private static PendingIntent getPendingIntent(Context context,
			Class<? extends BroadcastReceiver> receiver) {
		Intent intent = new Intent(context, receiver);
		// The same intent and request code 0 give the same PendingIntent. stopPush therefore
		// cancels what startPush set, and a second startPush replaces the existing alarm.
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
