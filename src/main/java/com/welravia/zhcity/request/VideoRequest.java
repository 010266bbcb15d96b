/*
 * Describes a call to /actionvideo/listNormal for one action, with the reply read as
 * VideoResponse. The single actionId field is copied into a new map by getTextParams, and check
 * and the timestamp methods do nothing with it.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.VideoResponse;

import java.util.Map;

public class VideoRequest implements FFCSRequest<VideoResponse> {

	/**
	 * The field starts null, and check does not require it, so a map built before setActionId
	 * holds null under actionId.
	 */
	private Long actionId;

	@Override
	public String getApiMethodName() {
		return "/actionvideo/listNormal";
	}

	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public Map<String, String> getTextParams() {
		FFCSHashMap myMap = new FFCSHashMap();
		myMap.put("actionId", actionId);
		return myMap;
	}

	@Override
	public Class<VideoResponse> getResponseClass() {
		return VideoResponse.class;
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

}
