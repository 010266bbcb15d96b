/*
 * Fetches the full text of one news item by id from the news server and returns it in a
 * NewsContentResp. The server's raw result is parsed into a NewsContentEntity and attached to the
 * response.
 */
package cn.welravia.external.news.task;

import cn.welravia.base.BaseTask;
import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.resp.NewsContentResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;

/**
 * 获取新闻详情正文Task
 */
public class GetNewsContentTask extends
		BaseTask<String, Void, NewsContentResp> {

	public GetNewsContentTask(HttpCallBack<NewsContentResp> iCall) {
		super(iCall);
	}

	@Override
	protected NewsContentResp doInBackground(String... params) {

		// params[0] must be the news id; it is read before the try, so a missing argument throws
		// instead of giving status "-1".
		HttpRequest<NewsContentResp> request = new HttpRequest<NewsContentResp>(
				NewsContentResp.class);
		NewsContentResp resp = new NewsContentResp();
		String url = cn.welravia.config.Server.url("http://news.city.example/httpClientParser/getNewsZWInfoById");

		request.addParameter("id", params[0]);
		try {
			// Replaces the fallback response; if execute throws, the empty one from above is
			// returned with status "-1".
			resp = request.execute(url);
			NewsContentEntity enity = JsonUtil.toObject(resp.getHttpResult(),
					NewsContentEntity.class);
			resp.setEntity(enity);
		} catch (Exception e) {
			Log.e("Exception:" + e);
			resp.setStatus("-1");
		} finally {
			// Runs on success and on failure, so the request is released on every path.
			request.release();
		}

		return resp;
	}

}
