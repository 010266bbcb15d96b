package cn.welravia.external.shoot.task;

import cn.welravia.external.shoot.utils.Parameters;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.JsonUtil;

/**
 * 随手拍接口请求：表单POST，返回内容（含status、desc）解析为返回对象
 */
public final class ShootRequest {

	private ShootRequest() {
	}

	/**
	 * 请求失败或内容无法解析时，返回对象的status为"-1"
	 */
	public static <T extends BaseResp> T post(Class<T> respClass, String url, Parameters params) {
		HttpRequest<T> request = new HttpRequest<T>(respClass);
		// Keys and values are copied in insertion order, and duplicates are kept.
		for (int i = 0; i < params.size(); i++) {
			request.addParameter(params.getKey(i), params.getValue(i));
		}
		// execute never returns null, so resp can be used below without a check.
		T resp = request.execute(url);
		// The body was already read inside execute, so the connection can be released before
		// parsing.
		request.release();
		// Only an HTTP 200 reply is parsed. Otherwise resp already holds status "-1" and a
		// message.
		if (resp.isSuccess()) {
			T body = JsonUtil.toObject(resp.getHttpResult(), respClass);
			if (body == null) {
				resp.setStatus("-1");
				resp.setDesc("服务器返回错误");
			} else {
				// The parsed object replaces resp, so status and desc now come from the server's
				// JSON instead of the transport result.
				resp = body;
			}
		}
		return resp;
	}
}
