/*
 * Singleton factory that maps a processor type string to a new login, share or common processor.
 * Each one is built from the context and intent it currently holds. getInstance must run before
 * creator for each request so the held intent is current. An unknown type returns null.
 */
package cn.welravia.wisdom.processor;

import android.content.Context;
import android.content.Intent;

import cn.welravia.base.IProcessor;

public class ProcessorFactory {
	public static final String K_PROCESSOR_LOGIN = "processor_login";
	public static final String K_PROCESSOR_SHARE = "processor_share";
	public static final String K_PROCESSOR_COMMON = "processor_common";
	
	private static ProcessorFactory factory;
	
	private Context mContext;
	private Intent mIntent;
	
	private ProcessorFactory(Context context,Intent intent) {
		mContext = context;
		mIntent = intent;
	}
	
	/**
	 * The first caller's context is kept for good; the intent is that of the latest request.
	 */
	public static ProcessorFactory getInstance(Context context,Intent intent) {
		if(factory == null) {
			factory = new ProcessorFactory(context,intent);
		}
		factory.mIntent = intent;
		
		return factory;
	}
	
	/**
	 * 创建对应的处理类
	 * 
	 * @param processor_type
	 * @return
	 */
	public IProcessor creator(String processor_type) {
		// Calling equals on the constants means a null type falls through every branch to null
		// instead of throwing.
		if(K_PROCESSOR_LOGIN.equals(processor_type)) {//登陆处理
			return new LoginProcessor(mContext,mIntent);
		} else if (K_PROCESSOR_SHARE.equals(processor_type)) {//分享处理
			return new ShareProcessor(mContext,mIntent);
		} else if (K_PROCESSOR_COMMON.equals(processor_type)) {//普通处理
			return new CommonProcessor(mContext,mIntent);
		}
		
		return null;
	}
}
