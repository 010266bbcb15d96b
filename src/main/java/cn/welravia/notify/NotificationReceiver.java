/*
 * Turns a broadcast's extras into a NotificationIQ and hands it to Notifier along with the message
 * class name. Missing settings flags default to enabled, and a missing id falls back to a random
 * one.
 */
package cn.welravia.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.welravia.tools.Log;

import java.util.Random;

public final class NotificationReceiver extends BroadcastReceiver {
	public static final String NOTIFICATION_SHOW_ACTION = "cn.welravia.notify.NotificationReceiver";

	public NotificationReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("NotificationReceiver.onReceive()...");

		String action = intent.getAction();

		Log.d("action=" + action);

		NotificationIQ noti = new NotificationIQ();

		// A time-seeded random value becomes the id when the extra is absent, though it is
		// computed every time.
		int id = intent.getIntExtra("NOTIFICATION_ID",
				new Random(System.currentTimeMillis()).nextInt());
		String title = intent
				.getStringExtra("NOTIFICATION_TITLE");
		String body = intent
				.getStringExtra("NOTIFICATION_CONTENT");
		// The cast throws ClassCastException if the extra holds another Serializable type; an
		// absent extra gives null.
		NotificationEntity.Message msg = (NotificationEntity.Message) intent
				.getSerializableExtra("NOTIFICATION_MESSAGE");

		String messageClass = intent
				.getStringExtra("NOTIFICATION_CLASS");

		// -1 is stored when no icon extra was sent.
		int icon = intent.getIntExtra("NOTIFICATION_ICON", -1);

		boolean sound = intent
				.getBooleanExtra("SETTINGS_SOUND_ENABLED", true);
		boolean vibrate = intent
				.getBooleanExtra("SETTINGS_VIBRATE_ENABLED", true);
		boolean notiEnable = intent
				.getBooleanExtra("SETTINGS_NOTIFICATION_ENABLED",
						true);

		noti.setId(id);
		noti.setTitle(title);
		noti.setContent(body);
		noti.setMessage(msg);
		noti.setIcon(icon);
		noti.setSound(sound);
		noti.setVibrate(vibrate);
		noti.setEnable(notiEnable);

		// A new Notifier is built for each broadcast from the receiver's context.
		Notifier notifier = new Notifier(context);

		notifier.notify(noti, messageClass);
	}
}
