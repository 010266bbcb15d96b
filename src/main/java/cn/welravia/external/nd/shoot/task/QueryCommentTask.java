package cn.welravia.external.nd.shoot.task;

import android.app.Activity;

import cn.welravia.base.BaseTask;
import cn.welravia.external.nd.shoot.resp.QueryCommentResp;
import cn.welravia.external.shoot.task.ShootRequest;
import cn.welravia.external.shoot.utils.Parameters;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;

/**
 * 取随手拍的一页评论（已审核的）
 */
public class QueryCommentTask extends BaseTask<Void, Void, QueryCommentTask> {

	private String url;
	private Parameters params = new Parameters();

	public QueryCommentTask(HttpCallBack<QueryCommentResp> callBack, Activity activity) {
		super(callBack, activity);
	}

	/**
	 * @param currentPage 页码，从1开始
	 * @param pageFlag 翻页标志，原样发送
	 */
	public void setParams(String url, long guid, int currentPage, int pageNumber, String pageFlag, String cityCode) {
		// An AsyncTask can execute only once, so create a new task per request and set params
		// once.
		this.url = url;
		params.add("guid", String.valueOf(guid));
		params.add("currentPage", String.valueOf(currentPage));
		params.add("pageNumber", String.valueOf(pageNumber));
		params.add("pageFlag", pageFlag);
		params.add("cityCode", cityCode);
	}

	@Override
	protected BaseResp doInBackground(Void... p) {
		// Runs on a worker thread; onPostExecute hands the result to the callback on the UI
		// thread.
		return ShootRequest.post(QueryCommentResp.class, url, params);
	}
}
