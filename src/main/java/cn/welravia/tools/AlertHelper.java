package cn.welravia.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框工具类。
 */
public final class AlertHelper {
	
	private AlertHelper() {
	}
	
	/**
	 * 消息框，ok 可为空
	 */
	public static void showMessage(Context context, String title, String msg, DialogInterface.OnClickListener ok) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("确定", ok).show();
	}
	
	public static void showMessage(Context context, String msg) {
		showMessage(context, "提示", msg, null);
	}
	
	/**
	 * 确认框，cancel 可为空
	 */
	public static void showConfirm(Context context, String msg, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg).setPositiveButton("确定", ok)
				.setNegativeButton("取消", cancel).show();
	}
}
