package cn.welravia.http;

/**
 * 请求结果回调
 */
public interface HttpCallBack<T extends BaseResp> {
	
	public void call(T response);
}
