package cn.welravia.wisdom.task;

import cn.welravia.http.BaseResp;
import cn.welravia.tools.JsonUtil;

/**
 * 返回内容解析：服务器返回的json（status、desc及同名字段）生成返回对象
 */
final class RespParser {

	private RespParser() {
	}

	/**
	 * 请求成功时按返回的json生成cls对象，保留原始内容；json解析不了时status为"-1"。
	 * 请求失败时原样返回。
	 */
	static <T extends BaseResp> T parse(T resp, Class<T> cls) {
		if (!resp.isSuccess()) {
			return resp;
		}
		// Yields null when the text cannot be parsed into cls.
		T parsed = JsonUtil.toObject(resp.getHttpResult(), cls);
		if (parsed == null) {
			resp.setStatus("-1");
			resp.setDesc("请求异常");
			return resp;
		}
		// The raw text is copied to the new object so that callers can parse it again.
		parsed.setHttpResult(resp.getHttpResult());
		return parsed;
	}
}
