package com.welravia.android.api;

import java.io.Serializable;
import java.util.Map;

/**
 * API响应基类。Gson fills the fields by name from the JSON body, so each field name is a JSON key;
 * subclasses need a public no-argument constructor.
 */
public abstract class FFCSResponse implements Serializable {

	private static final long serialVersionUID = 5014379068811962022L;

	/** Set by the client when a request fails its check, or read from an errorCode key; null means success. */
	private String errorCode;

	private String msg;

	/** Server result code; "1" means success. */
	private String returnCode;

	/** Raw response text. */
	private String body;

	/** Application params that were sent. */
	private Map<String, String> params;

	public String getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMsg() {
		return this.msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * There is no setter. returnCode is only filled from the JSON body.
	 */
	public String getReturnCode() {
		return this.returnCode;
	}

	public String getBody() {
		return this.body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Map<String, String> getParams() {
		return this.params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	/**
	 * Only errorCode decides this. A body without errorCode counts as success even when returnCode
	 * is not "1".
	 */
	public boolean isSuccess() {
		return this.errorCode == null;
	}
}
