/*
 * Loads the news columns for one city and section type from the news server and returns them as a
 * list inside a NewsItemResp. The raw HTTP result is parsed into a NewsItemEntity, whose column
 * list becomes the response list.
 */
package cn.welravia.external.news.task;

import cn.welravia.base.BaseTask;
import cn.welravia.external.news.entity.NewsItemEntity;
import cn.welravia.external.news.resp.NewsItemResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;

/**
 * 获取新闻大栏目内容
 */
public class GetNewsItemTask extends BaseTask<String, Void, NewsItemResp> {

	public GetNewsItemTask(HttpCallBack<NewsItemResp> iCall) {
		super(iCall);
	}

	@Override
	protected NewsItemResp doInBackground(String... params) {

		HttpRequest<NewsItemResp> request = new HttpRequest<NewsItemResp>(
				NewsItemResp.class);
		NewsItemResp resp = new NewsItemResp();
		String url = cn.welravia.config.Server.url("http://news.city.example/httpClientParser/getSMenuNewsZWList");

		// Needs two arguments in order: params[0] is the city code and params[1] is the type;
		// fewer than two throws before the try.
		request.addParameter("cityCode", params[0]);
		request.addParameter("type", params[1]);
		try {
			resp = request.execute(url);
			NewsItemEntity enity = JsonUtil.toObject(resp.getHttpResult(),
					NewsItemEntity.class);
			// A null parse result or column list throws here, and the catch marks the response
			// "-1".
			resp.setList(enity.getNewsColumnList());
			System.out.println("cityCode="+params[0]);
			System.out.println("type="+params[1]);
			System.out.println(enity.getNewsColumnList().size());

		} catch (Exception e) {
			Log.e("Exception:" + e);
			resp.setStatus("-1");
		} finally {
			// Releases the request whether parsing succeeded or not.
			request.release();
		}

		return resp;
	}

}
