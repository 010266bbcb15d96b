package com.welravia.android.api;

/**
 * 客户端异常
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = -238091758285157331L;

	private String errCode;
	private String errMsg;

	/**
	 * Only wraps a cause. errCode and errMsg stay null, so check them before use.
	 */
	public ApiException(Throwable cause) {
		super(cause);
	}

	/**
	 * The message reads "errCode:errMsg"; both parts are kept for getErrCode and getErrMsg.
	 */
	public ApiException(String errCode, String errMsg) {
		super(errCode + ":" + errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public String getErrCode() {
		return this.errCode;
	}

	public String getErrMsg() {
		return this.errMsg;
	}
}
