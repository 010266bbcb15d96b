package cn.welravia.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 消息处理器基类
 * 
 * 
 */
public abstract class BaseProcessor implements IProcessor {
	
	public Context mContext;
	
	// 事件action,用于控制事件处理流程
	public String mAction;
	
	public Intent mIntent;
	
	/**
	 * @param context
	 *        ：程序上下文
	 * @param intent
	 *        ：传入的处理数据
	 */
	public BaseProcessor(Context context, Intent intent) {
		mContext = context;
		mIntent = intent;
	}
	
	/**
	 * 获取处理器处理完后发送的广播的动作类型
	 * 
	 * @return 广播的动作类型，没有intent时为空串
	 */
	public String getRespAction() {
		if (mIntent != null) {
			Bundle bundle = mIntent.getExtras();
			// Returns null when the intent carries no extras at all or when the extras lack
			// this key.
			return bundle != null ? bundle.getString("k_router_response_action_type") : null;
		}
		// An empty string, not null, tells the caller there is no intent.
		return "";
	}
}
