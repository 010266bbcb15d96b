/*
 * Shows a centred toast with a custom layout and message, and keeps it on screen by re-showing it
 * every 200 ms on the main thread until dismiss is called. show starts the repeating runnable;
 * dismiss cancels the toast and removes the runnable.
 */
package cn.welravia.external.nd.shoot.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.external.shoot.activity.R;

/**
 * 自定义toast，可以定时显示文本消息
 */
public class CustomToastWithMsg extends Activity{
	
	private Toast mToast = null;
	private Context mContext = null;
	private Handler mHandler = null;
	private String mMsg;

	/**
	 * 构造函数
	 */
	public CustomToastWithMsg(Context context, String msg)
	{
		mContext = context;
		mMsg = msg;

		// Binding the handler to the main looper makes the repeating runnable run on the UI
		// thread, whichever thread creates this object.
		mHandler = new Handler(mContext.getMainLooper());

		mToast = new Toast(context);
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.nd_shoot_customtoast_withmsg, null);
		TextView tv = (TextView) linearLayout.findViewById(R.id.toast_message);
		tv.setText(msg + "");
		mToast.setView(linearLayout);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		
	}
	
	/**
	 * 显示
	 */
	public void show()
	{
		mToast.show();
		mHandler.post(mToastThread);
	}
	
	/**
	 * 退出
	 */
	public void dismiss()
	{
		mToast.cancel();
		// The toast is released here, so show must not be called again on this instance after
		// dismiss.
		mToast = null;
		mHandler.removeCallbacks(mToastThread);
	}
	
	/**
	 * 每200毫秒重新显示toast，直到调用dismiss
	 */
	private Runnable mToastThread = new Runnable()
	{
		@Override
		public void run() 
		{
				mToast.show();
				mHandler.postDelayed(mToastThread, 200);
		}
	};
		
}
