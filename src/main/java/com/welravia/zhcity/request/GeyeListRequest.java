/*
 * Describes a call to /geye/list whose reply is read as GeyeListResponse. Three filters, the city,
 * theme type and search text, are held in fields and copied into a new map by getTextParams.
 * typeCode and puName start as empty strings while cityId starts null, so without setter calls
 * only cityId is put as null.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.GeyeListResponse;

import java.util.Map;

/**
 * 获取可以播放的节目列表
 */
public class GeyeListRequest implements FFCSRequest<GeyeListResponse> {

	/**
	 * 当前播放的城市
	 */
	private String cityId;
	/**
	 * 当前主题的类型
	 */
	private String typeCode = "";
	/**
	 * 搜索内容
	 */
	private String puName = "";

	@Override
	public String getApiMethodName() {
		return "/geye/list";
	}

	@Override
	public void check() throws ApiRuleException {
		
	}

	@Override
	public Map<String, String> getTextParams() {
		// All three keys are always put in this fixed order, whether or not the matching setters
		// were called.
		FFCSHashMap myMap = new FFCSHashMap();
		myMap.put("cityId", cityId);
		myMap.put("typeCode", typeCode);
		myMap.put("puName", puName);
		return myMap;
	}

	@Override
	public Class<GeyeListResponse> getResponseClass() {
		return GeyeListResponse.class;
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

	public String getPuName() {
		return puName;
	}

	public void setPuName(String puName) {
		this.puName = puName;
	}
	
	
}
