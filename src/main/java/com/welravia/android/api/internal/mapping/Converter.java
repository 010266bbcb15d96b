package com.welravia.android.api.internal.mapping;

import com.welravia.android.api.ApiException;
import com.welravia.android.api.FFCSResponse;

/**
 * 把响应字符串转换为响应对象
 */
public interface Converter {

	/**
	 * Builds an instance of clazz from rsp. Failures come out as ApiException.
	 */
	public <T extends FFCSResponse> T toResponse(String rsp, Class<T> clazz) throws ApiException;
}
