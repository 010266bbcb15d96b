/*
 * Describes a call to /action/listBest whose reply is read as ActionBestResponse. Callers set the
 * city id and type code through the setters, and getTextParams copies both into a new map on each
 * call. check does no validation, and setTimestamp discards its value, so getTimestamp always
 * returns null.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.ActionBestResponse;

import java.util.Map;

/**
 * 精彩主题请求
 * @ClassName: ActionBestRequest 
 * 
 */
public class ActionBestRequest implements FFCSRequest<ActionBestResponse> {

	private String cityId;
	private String typeCode;
	
	@Override
	public String getApiMethodName() {
		return "/action/listBest";
	}

	@Override
	public void check() throws ApiRuleException {
		
	}

	@Override
	public Map<String, String> getTextParams() {
		// A new map is built on every call, so a later setter call shows up in the next map but
		// not in one already returned.
		FFCSHashMap myMap = new FFCSHashMap();
		myMap.put("cityId", cityId);
		myMap.put("typeCode", typeCode);
		return myMap;
	}

	@Override
	public Class<ActionBestResponse> getResponseClass() {
		return ActionBestResponse.class;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

}
