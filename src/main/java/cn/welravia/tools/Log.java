package cn.welravia.tools;

/**
 * 日志工具类，统一使用固定的TAG输出。
 */
public final class Log {
	
	private static final String TAG = "wisdomcity";
	
	private Log() {
	}
	
	public static void d(String msg) {
		android.util.Log.d(TAG, String.valueOf(msg));
	}
	
	public static void i(String msg) {
		android.util.Log.i(TAG, String.valueOf(msg));
	}
	
	public static void w(String msg) {
		android.util.Log.w(TAG, String.valueOf(msg));
	}
	
	public static void e(String msg) {
		android.util.Log.e(TAG, String.valueOf(msg));
	}
	
	public static void e(String msg, Throwable tr) {
		android.util.Log.e(TAG, String.valueOf(msg), tr);
	}
}
