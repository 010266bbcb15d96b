package cn.welravia.wisdom.utils;

import android.content.Context;
import android.net.TrafficStats;

import cn.welravia.tools.Log;

/**
 * 流量统计：退出时记录本应用收发的字节数
 */
public class TrafficStatsUtil {
	
	public static void stopTrafficStats(Context context) {
		int uid = context.getApplicationInfo().uid;
		// These are system totals for the app's uid since device boot, not for this session only.
		Log.i("traffic stats, received: " + TrafficStats.getUidRxBytes(uid) + " bytes, sent: "
				+ TrafficStats.getUidTxBytes(uid) + " bytes");
	}
}
