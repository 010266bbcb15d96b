/*
 * Requests one page of news summaries for a channel and returns them in a NewsListResp. The four
 * string arguments become request parameters, and the parsed NewsListEntity supplies the summary
 * list for the response.
 */
package cn.welravia.external.news.task;

import cn.welravia.base.BaseTask;
import cn.welravia.external.news.entity.NewsListEntity;
import cn.welravia.external.news.resp.NewsListResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;

/**
 * 新闻列表
 */
public class GetNewsListTask extends BaseTask<String, Void, NewsListResp> {

	public GetNewsListTask(HttpCallBack<NewsListResp> iCall) {
		super(iCall);
	}

	@Override
	protected NewsListResp doInBackground(String... params) {

		HttpRequest<NewsListResp> request = new HttpRequest<NewsListResp>(
				NewsListResp.class);
		NewsListResp resp = new NewsListResp();
		String url = cn.welravia.config.Server.url("http://news.city.example/httpClientParser/getNewsZWInfo");

		// Argument order is fixed: channel id, row count, operation type, max id; passing fewer
		// than four throws before the try.
		request.addParameter("channelID", params[0]);
		request.addParameter("rowsCount", params[1]);
		request.addParameter("operationType", params[2]);
		request.addParameter("maxID", params[3]);
		try {
			resp = request.execute(url);
			NewsListEntity enity = JsonUtil.toObject(resp.getHttpResult(),
					NewsListEntity.class);
			// An exception while parsing or reading the list is caught below and sets status "-1"
			// on the already executed response.
			resp.setList(enity.getNewsSummaryList());
		} catch (Exception e) {
			Log.e("Exception:" + e);
			resp.setStatus("-1");
		} finally {
			request.release();
		}

		return resp;
	}

}
