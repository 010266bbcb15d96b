package cn.welravia.base;

import android.content.Context;
import android.os.AsyncTask;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;

/**
 * 异步请求任务基类，结果（可为空）在UI线程交给回调。
 * 第三个类型参数只作标识，任务结果总是 BaseResp。
 */
public abstract class BaseTask<P, G, X> extends AsyncTask<P, G, BaseResp> {
	
	protected Context mContext;
	
	@SuppressWarnings("rawtypes")
	private HttpCallBack mCallBack;
	
	public BaseTask(HttpCallBack<? extends BaseResp> callBack, Context context) {
		this.mCallBack = callBack;
		this.mContext = context;
	}
	
	/**
	 * With this constructor mContext stays null.
	 */
	public BaseTask(HttpCallBack<? extends BaseResp> callBack) {
		this.mCallBack = callBack;
	}
	
	@Override
	protected void onPostExecute(BaseResp resp) {
		callBack(resp);
	}
	
	/**
	 * 回调，resp 的类型须与回调声明的一致
	 */
	@SuppressWarnings("unchecked")
	protected void callBack(BaseResp resp) {
		// resp may be null. A wrong subtype fails with ClassCastException when the callback
		// receives it.
		mCallBack.call(resp);
	}
}
