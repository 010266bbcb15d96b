/*
 * Groups the parameters of one request into three separate maps: protocol parameters that must be
 * present, optional protocol parameters, and application parameters. Each map is held by the
 * reference passed to its setter and stays null until that setter is called.
 */
package com.welravia.android.api.internal.util;

/**
 * 封装请求需要的参数
 */
public class RequestParametersHolder {

	private FFCSHashMap protocalMustParams; // 协议必须参数(例如：method,version...)
	private FFCSHashMap protocalOptParams; // 协议可选参数
	private FFCSHashMap applicationParams; // 应用参数


	public FFCSHashMap getProtocalMustParams() {
		return this.protocalMustParams;
	}

	public void setProtocalMustParams(FFCSHashMap protocalMustParams) {
		this.protocalMustParams = protocalMustParams;
	}

	public FFCSHashMap getProtocalOptParams() {
		return this.protocalOptParams;
	}

	public void setProtocalOptParams(FFCSHashMap protocalOptParams) {
		this.protocalOptParams = protocalOptParams;
	}

	public FFCSHashMap getApplicationParams() {
		return this.applicationParams;
	}

	public void setApplicationParams(FFCSHashMap applicationParams) {
		this.applicationParams = applicationParams;
	}

}
