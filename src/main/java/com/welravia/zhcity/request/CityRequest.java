/*
 * Describes a call to /area/listOfCity whose reply is read as CityResponse, and it sends only the
 * province id. check does no validation, so if getTextParams runs before setProvinceId, null is
 * put under provinceId.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.CityResponse;

import java.util.Map;

public class CityRequest implements FFCSRequest<CityResponse> {

	/**
	 * This is the only state the request holds, and its current value is copied into the map on
	 * each getTextParams call.
	 */
	private String provinceId;
	
	@Override
	public String getApiMethodName() {
		return "/area/listOfCity";
	}

	@Override
	public void check() throws ApiRuleException {
		
	}

	@Override
	public Map<String, String> getTextParams() {
		FFCSHashMap myMap = new FFCSHashMap();
		myMap.put("provinceId", provinceId);
		return myMap;
	}

	@Override
	public Class<CityResponse> getResponseClass() {
		return CityResponse.class;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
		
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

}
