package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.base.IProcessor;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;

/**
 * 路由处理任务：在后台执行处理器，结果（RouterResp）交给回调
 */
public class RouterTask extends BaseTask<Void, Void, BaseResp> {

	private IProcessor mProcessor;

	public RouterTask(HttpCallBack<BaseResp> call, Context context) {
		super(call, context);
	}

	public void setParams(IProcessor processor) {
		mProcessor = processor;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		// setParams must be called first. With no processor set, this throws a
		// NullPointerException.
		return mProcessor.process();
	}
}
