package cn.welravia.wisdom.widget;

import android.content.Context;
import android.content.DialogInterface;

import cn.welravia.tools.AlertHelper;

/**
 * 提示框
 */
public class Alert {

	/**
	 * 是/否 确认框
	 */
	public static void showYesOrNo(Context context, String msg, DialogInterface.OnClickListener yes,
			DialogInterface.OnClickListener no) {
		// Both listeners go straight to AlertHelper.showConfirm; this class adds nothing of its
		// own.
		AlertHelper.showConfirm(context, msg, yes, no);
	}
}
