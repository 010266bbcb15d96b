package cn.welravia.web;

import android.app.Activity;

/**
 * js与本地功能的桥接基类，持有所在的网页界面
 */
public class ScriptBridge {
	
	private WebActivity mContext;
	
	public ScriptBridge(WebActivity context) {
		mContext = context;
	}
	
	public Activity getContext() {
		return mContext;
	}
}
