/*
 * Describes a parameterless call to /area/list whose reply is read as AreaResponse. The class
 * holds no fields, so any two instances produce the same path, parameters and response type.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.AreaResponse;

import java.util.Map;

public class AreaRequest implements FFCSRequest<AreaResponse> {

	@Override
	public String getApiMethodName() {
		return "/area/list";
	}

	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public Map<String, String> getTextParams() {
		// An empty map rather than null is returned, so callers can iterate it without a null
		// check.
		FFCSHashMap objectMap = new FFCSHashMap();
		return objectMap;
	}

	@Override
	public Class<AreaResponse> getResponseClass() {
		return AreaResponse.class;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

}
