package cn.welravia.external.nd.shoot.task;

import android.app.Activity;

import cn.welravia.base.BaseTask;
import cn.welravia.external.nd.shoot.resp.SendCommentResp;
import cn.welravia.external.shoot.common.UrlConfig;
import cn.welravia.external.shoot.task.ShootRequest;
import cn.welravia.external.shoot.utils.Parameters;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;

/**
 * 以本机号码评论随手拍，审核后发布
 */
public class SendCommentTask extends BaseTask<Void, Void, SendCommentTask> {

	private Parameters params = new Parameters();

	public SendCommentTask(HttpCallBack<SendCommentResp> callBack, Activity activity) {
		super(callBack, activity);
	}

	public void setParams(String mobile, String content, long shootId, String cityCode) {
		// The shoot id is sent under the key guid, as in QueryCommentTask.
		params.add("guid", String.valueOf(shootId));
		params.add("mobile", mobile);
		params.add("content", content);
		params.add("cityCode", cityCode);
	}

	@Override
	protected BaseResp doInBackground(Void... p) {
		// The URL is fixed here, unlike QueryCommentTask, where the caller supplies it.
		return ShootRequest.post(SendCommentResp.class, UrlConfig.URL_SHOOT_ADD_COMMENT, params);
	}
}
