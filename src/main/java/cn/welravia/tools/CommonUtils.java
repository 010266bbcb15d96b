package cn.welravia.tools;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 通用工具类。
 */
public final class CommonUtils {
	
	private CommonUtils() {
	}
	
	/**
	 * 网络是否可用。context 为空时无法判断，按可用处理
	 * （ImageLoader 的 context 未设置时也要能下载）。
	 */
	public static boolean isNetConnectionAvailable(Context context) {
		if (context == null) {
			return true;
		}
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}
	
	/**
	 * 网络接入类型，如 WIFI、MOBILE；无网络时为空串
	 */
	public static String getAccessType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info == null ? "" : info.getTypeName();
	}
	
	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
	
	/**
	 * 输入框提示错误：显示错误信息、抖动并获取焦点
	 */
	public static void showErrorByEditText(EditText editText, String msg, Animation shake) {
		editText.setError(msg);
		editText.startAnimation(shake);
		editText.requestFocus();
	}
	
	public static void showErrorByEditText(EditText editText, int msgRes, Animation shake) {
		showErrorByEditText(editText, editText.getContext().getString(msgRes), shake);
	}
	
	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}
}
