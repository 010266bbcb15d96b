package road.norrira.cq.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面公用方法
 */
public class CommonUI {

	/**
	 * 短时提示
	 */
	public static void showToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * 提示，duration 为 Toast.LENGTH_SHORT 或 LENGTH_LONG
	 */
	public static void showToast(Context context, String text, int duration) {
		// Toast must be created on a thread with a Looper, normally the UI thread.
		Toast.makeText(context, text, duration).show();
	}
}
