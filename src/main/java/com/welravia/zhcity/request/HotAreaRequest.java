/*
 * Describes a parameterless call to /area/listOfInterface whose reply is read as HotAreaResponse.
 * It holds no state, so getTextParams returns an empty map, check accepts every instance and
 * getTimestamp always returns null.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.HotAreaResponse;

import java.util.Map;

/**
 * 热区
 * @ClassName: HotAreaRequest 
 * 
 */
public class HotAreaRequest implements FFCSRequest<HotAreaResponse> {

	@Override
	public String getApiMethodName() {
		return "/area/listOfInterface";
	}

	@Override
	public void check() throws ApiRuleException {
		
	}

	@Override
	public Map<String, String> getTextParams() {
		// A new empty map is created on each call, so callers never share one mutable instance.
		FFCSHashMap objectMap = new FFCSHashMap();
		return objectMap;
	}

	@Override
	public Class<HotAreaResponse> getResponseClass() {
		return HotAreaResponse.class;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
		
	}

}
