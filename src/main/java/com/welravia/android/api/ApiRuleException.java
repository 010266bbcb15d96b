package com.welravia.android.api;

/**
 * 请求参数校验异常；DefaultClient把它的错误码和信息放进响应，不再抛出。
 */
public class ApiRuleException extends ApiException {

	private static final long serialVersionUID = -7787145910600194272L;

	/**
	 * RequestCheckUtils throws this with code "40" for missing arguments.
	 */
	public ApiRuleException(String errCode, String errMsg) {
		super(errCode, errMsg);
	}
}
