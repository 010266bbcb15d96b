package cn.welravia.wisdom.task;

import cn.welravia.base.BaseTask;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.wisdom.resp.QuerySkinResp;

/**
 * ps : 获取可下载的皮肤列表
 */
public class QuerySkinTask extends BaseTask<Void, Void, QuerySkinResp> {

	private String mUrl;

	public QuerySkinTask(HttpCallBack<QuerySkinResp> call, String url) {
		super(call);
		mUrl = url;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<QuerySkinResp> request = new HttpRequest<QuerySkinResp>(QuerySkinResp.class);
		try {
			// The URL comes from the caller, and no parameters are added.
			QuerySkinResp resp = request.execute(mUrl);
			// 返回 {status, desc, themeDownLoadInfo:[...]}
			return RespParser.parse(resp, QuerySkinResp.class);
		} finally {
			request.release();
		}
	}
}
