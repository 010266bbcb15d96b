package com.welravia.android.api.internal.parser.json;

import com.welravia.android.api.ApiException;
import com.welravia.android.api.FFCSParser;
import com.welravia.android.api.FFCSResponse;

/**
 * JSON响应解析器，经 JsonAndroidConverter 转换。
 */
public class ObjectJsonParser<T extends FFCSResponse> implements FFCSParser<T> {

	private Class<T> clazz;

	public ObjectJsonParser(Class<T> clazz) {
		this.clazz = clazz;
	}

	@Override
	public T parse(String rsp) throws ApiException {
		// A new converter is made on each call, so the parser holds no state besides clazz.
		return new JsonAndroidConverter().toResponse(rsp, this.clazz);
	}

	@Override
	public Class<T> getResponseClass() throws ApiException {
		return this.clazz;
	}
}
