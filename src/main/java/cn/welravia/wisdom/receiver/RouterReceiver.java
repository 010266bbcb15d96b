package cn.welravia.wisdom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.welravia.wisdom.utils.Router;

/**
 * 路由广播（k_router_action_type）：交给Router处理
 */
public class RouterReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every router broadcast is passed on unfiltered.
		Router.getInstance(context).exec(intent);
	}
}
