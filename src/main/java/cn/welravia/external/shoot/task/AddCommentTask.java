package cn.welravia.external.shoot.task;

import cn.welravia.base.BaseTask;
import cn.welravia.external.shoot.resp.ShootResp;
import cn.welravia.external.shoot.utils.Parameters;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;

/**
 * 评论随手拍，审核后发布，回调收到ShootResp
 */
public class AddCommentTask extends BaseTask<Void, Void, AddCommentTask> {

	private String url;
	private Parameters params = new Parameters();

	public AddCommentTask(HttpCallBack<BaseResp> callBack) {
		super(callBack);
	}

	/**
	 * Appends to params, so call it once per task; a second call sends every field twice. guid
	 * goes out as decimal text.
	 */
	public void setParams(String url, long guid, String mobile, String content, String cityCode) {
		this.url = url;
		params.add("guid", String.valueOf(guid));
		params.add("mobile", mobile);
		params.add("content", content);
		params.add("cityCode", cityCode);
	}

	@Override
	protected BaseResp doInBackground(Void... p) {
		// The object returned is a ShootResp at runtime, even though the callback is typed
		// BaseResp.
		return ShootRequest.post(ShootResp.class, url, params);
	}
}
