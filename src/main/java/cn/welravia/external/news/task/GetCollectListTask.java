/*
 * Reads the saved news collection from the local database on a background thread and wraps it in a
 * GetNewsCollectListResp for the callback given to the constructor.
 */
package cn.welravia.external.news.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.resp.GetNewsCollectListResp;
import cn.welravia.external.news.sqlite.service.NewsCollectService;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.Log;

import java.util.List;

/**
 * 查询数据库中收藏新闻
 */
public class GetCollectListTask extends BaseTask<String, Void, GetNewsCollectListResp> {

	/**
	 * GetCollectListTask构造函数
	 * @param context
	 * @param iCall 页面对象用于回调获取请求参数
	 */
	public GetCollectListTask(final Context context, final HttpCallBack<GetNewsCollectListResp> iCall) {
		super(iCall, context);
	}

	@Override
	protected GetNewsCollectListResp doInBackground(String... params) {

		// The response is created before the try so that a failed query still returns an object,
		// only with status "-1" and no list.
		GetNewsCollectListResp resp = new GetNewsCollectListResp();

		try {
			List<NewsContentEntity> list = NewsCollectService.getInstance(mContext).getCollectList();
			resp.setList(list);
			// Status "0" is set only after the list is stored, so a query exception skips it.
			resp.setStatus("0");

		} catch (Exception e) {
			Log.e("Exception:" + e);
			resp.setStatus("-1");
		}

		return resp;
	}

	
}
