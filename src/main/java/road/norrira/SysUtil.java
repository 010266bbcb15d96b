/*
 * Starts the Main activity with FLAG_ACTIVITY_CLEAR_TOP from a stored Context, which finishes
 * activities above an existing Main in the task. Each method sends extra "flag" = 1 plus one
 * marker extra that differs per method.
 */
package road.norrira;

import android.content.Context;
import android.content.Intent;

import road.norrira.cq.ui.Main;

/**
 * 文件名：SysUtil.java <br>
 */

public class SysUtil {
	private Context mContext;
	public static final String INDEX = "INDEX";
	public static final String EXIT_APPLICATION2 = "ALLEXIT";
	public static final String EXIT_REGISTER = "REG";

	public static final int EXIT_APPLICATION = 1;

	/**
	 * 构造方法
	 * 
	 * @param ctx
	 *            当前上下文句柄
	 */
	public SysUtil(Context ctx) {
		// Kept for the object's lifetime and used by every startActivity call.
		mContext = ctx;
	}

	/**
	 * 功能描述: 返回主页
	 * 
	 */

	public void backIndex() {
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, Main.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The three methods differ only in the next extra: "index", "exitall" or "register".
		mIntent.putExtra("flag", EXIT_APPLICATION);
		mIntent.putExtra("index", INDEX);
		mContext.startActivity(mIntent);
	}

	public void exitAll() {
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, Main.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.putExtra("flag", EXIT_APPLICATION);
		mIntent.putExtra("exitall", EXIT_APPLICATION2);

		mContext.startActivity(mIntent);
	}

	
	public void reg(){
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, Main.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.putExtra("flag", EXIT_APPLICATION);
		mIntent.putExtra("register", EXIT_REGISTER);

		mContext.startActivity(mIntent);
		
	}
}
