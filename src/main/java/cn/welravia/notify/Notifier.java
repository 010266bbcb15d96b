package cn.welravia.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.welravia.push.PushUtil;
import cn.welravia.tools.StringUtil;

/**
 * 在状态栏显示通知
 */
public class Notifier {
	
	private static final String CHANNEL_ID = "notification";
	
	private static final String SILENT_CHANNEL_ID = "notification_silent";
	
	private Context context;
	
	public Notifier(Context context) {
		this.context = context;
	}
	
	/**
	 * 显示通知；点击打开 className 指定的界面，消息以 "k_notification" 传入，className 为空时点击无跳转
	 */
	public void notify(NotificationIQ noti, String className) {
		// Disabled notifications are dropped before any channel is created.
		if (!noti.isEnable()) {
			return;
		}
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists keeps its importance, so repeating this on every
		// call leaves existing channels as they are.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				"消息通知", NotificationManager.IMPORTANCE_DEFAULT));
		manager.createNotificationChannel(new NotificationChannel(SILENT_CHANNEL_ID,
				"静默通知", NotificationManager.IMPORTANCE_LOW));
		
		int icon = noti.getIcon() == -1 ? context.getApplicationInfo().icon
				: noti.getIcon();
		int defaults = 0;
		// 免打扰时段内只显示，不响铃不震动
		boolean quiet = PushUtil.isQuietTime(context);
		if (noti.isSound() && !quiet) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (noti.isVibrate() && !quiet) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		// Sound on and outside quiet time uses the default channel; every other case uses the
		// low-importance silent channel.
		Notification.Builder builder = new Notification.Builder(context,
				noti.isSound() && !quiet ? CHANNEL_ID : SILENT_CHANNEL_ID)
				.setSmallIcon(icon)
				.setContentTitle(noti.getTitle())
				.setContentText(noti.getContent())
				.setWhen(System.currentTimeMillis())
				.setDefaults(defaults)
				.setAutoCancel(true);
		
		if (!StringUtil.isEmpty(className)) {
			Intent intent = new Intent();
			intent.setClassName(context, className);
			intent.putExtra("k_notification", noti.getMessage());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The request code is the notification id, so each notification keeps its own
			// PendingIntent. With one shared code, FLAG_UPDATE_CURRENT would overwrite the extras
			// of earlier notifications.
			builder.setContentIntent(PendingIntent.getActivity(context,
					noti.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT
							| PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(noti.getId(), builder.build());
	}
}
