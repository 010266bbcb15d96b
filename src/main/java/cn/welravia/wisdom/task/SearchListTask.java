package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.wisdom.resp.SearchListResp;

/**
 * ps : 按关键字搜索当前城市的应用
 */
public class SearchListTask extends BaseTask<Void, Void, SearchListResp> {

	private String keyWord;
	private String cityCode;

	public SearchListTask(Context context, HttpCallBack<SearchListResp> call) {
		super(call, context);
	}

	/**
	 * Call before the task runs; doInBackground sends both fields as the key_word and city_code
	 * parameters.
	 */
	public void setParams(String keyWord, String cityCode) {
		this.keyWord = keyWord;
		this.cityCode = cityCode;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<SearchListResp> request = new HttpRequest<SearchListResp>(SearchListResp.class);
		try {
			request.addParameter("key_word", keyWord);
			request.addParameter("city_code", cityCode);
			SearchListResp resp = request.execute(Constants.UrlConfig.URL_SEARCH);
			// 返回 {status, desc, item_list:[菜单项]}
			return RespParser.parse(resp, SearchListResp.class);
		} finally {
			// Runs in finally, so the request is released even when execute or parsing throws.
			request.release();
		}
	}
}
