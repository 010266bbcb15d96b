package cn.welravia.wisdom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.welravia.wisdom.bo.NotificationBo;

/**
 * 推送轮询定时到点：向服务器获取新消息
 */
public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each broadcast creates a new NotificationBo.
		new NotificationBo(context).startNotification();
	}
}
