package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.wisdom.entity.CommonEntity;
import cn.welravia.wisdom.entity.KeyWord;
import cn.welravia.wisdom.resp.SearchKeyWordResp;
import cn.welravia.wisdom.utils.MenuUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * ps : 获取当前城市的热门搜索词
 */
public class SearchKeyWordTask extends BaseTask<Void, Void, SearchKeyWordResp> {

	public SearchKeyWordTask(HttpCallBack<SearchKeyWordResp> call, Context context) {
		super(call, context);
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<SearchKeyWordResp> request = new HttpRequest<SearchKeyWordResp>(SearchKeyWordResp.class);
		try {
			request.addParameter("city_code", MenuUtil.getCityCode(mContext));
			SearchKeyWordResp resp = request.execute(Constants.UrlConfig.URL_SEARCH_KEYWORD);
			// 返回 {status, desc, item_list:[{key_word}]}
			resp = RespParser.parse(resp, SearchKeyWordResp.class);
			if (resp.isSuccess()) {
				// A TypeToken is needed because CommonEntity<KeyWord> is generic. A plain class
				// literal would lose the KeyWord type.
				CommonEntity<KeyWord> entity = new Gson().fromJson(resp.getHttpResult(),
						new TypeToken<CommonEntity<KeyWord>>() {
						}.getType());
				resp.setEntity(entity);
			}
			return resp;
		} catch (JsonParseException e) {
			SearchKeyWordResp resp = new SearchKeyWordResp();
			resp.setStatus("-1");
			return resp;
		} finally {
			request.release();
		}
	}
}
