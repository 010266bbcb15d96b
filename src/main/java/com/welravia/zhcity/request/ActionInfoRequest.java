/*
 * Describes a call to /action/showMult for one action in one city, with the reply read as
 * ActionInfoResponse. The action id and city id are set through the setters and copied into a new
 * parameter map by getTextParams. check does nothing, and the timestamp setter drops its value.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.ActionInfoResponse;

import java.util.Map;

public class ActionInfoRequest implements FFCSRequest<ActionInfoResponse> {

	private Long actionId;
	private String cityId;

	@Override
	public String getApiMethodName() {
		return "/action/showMult";
	}

	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public Map<String, String> getTextParams() {
		FFCSHashMap myMap = new FFCSHashMap();
		// actionId is a Long, yet it goes straight into FFCSHashMap even though getTextParams
		// returns Map<String, String>, so the map's own put handles the Long value.
		myMap.put("actionId", actionId);
		myMap.put("cityId", cityId);
		return myMap;
	}

	@Override
	public Class<ActionInfoResponse> getResponseClass() {
		return ActionInfoResponse.class;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

	public Long getActionId() {
		return actionId;
	}

	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

}
