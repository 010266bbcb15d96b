/*
 * Describes a call to /action/showSingle for one action id, with the reply read as
 * SingleActionPlayResponse. It carries the same timestamp id, stream settings and caller details
 * as PlayRequest, but it is keyed by actionId instead of geyeId and has no typeCode, reqFlag or
 * netType. getTextParams copies all thirteen fields into a new map. Four fields have defaults
 * (streamingType 2, plid 1, deviceType 1, loginFlag 0) and the others start null.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.SingleActionPlayResponse;

import java.util.Map;

public class SingleActionPlayRequest implements
		FFCSRequest<SingleActionPlayResponse> {

	/**
	 * actionId is the only id that selects the target, and it starts null, so the map carries null
	 * under actionId until setActionId is called.
	 */
	private Long actionId;

	/**
	 * This field is separate from the interface timestamp, which getTimestamp always reports as
	 * null and setTimestamp ignores.
	 */
	private Long timestampId;

	/**
	 * The default matches PlayRequest, and setStreamingType(null) replaces it with null rather
	 * than restoring 2.
	 */
	private Integer streamingType = 2;

	private Integer plid = 1;

	private String imsi;

	private String imei;

	private String phoneNum;

	private String userProvinceId;

	private String userCityId;

	private String userCountryId;

	private Integer deviceType = 1;

	/**
	 * The default of 0 is put unless setLoginFlag changes it, and PlayRequest uses the same
	 * starting value.
	 */
	private Integer loginFlag = 0;

	private String userId;

	@Override
	public String getApiMethodName() {
		return "/action/showSingle";
	}

	@Override
	public void check() throws ApiRuleException {
		
	}

	@Override
	public Map<String, String> getTextParams() {
		FFCSHashMap myMap = new FFCSHashMap();
		// The map keys follow the field order, and every field is put even when null. Nothing else
		// copies fields into the parameters, so an added field needs its own put here.
		myMap.put("actionId", actionId);
		myMap.put("timestampId", timestampId);
		myMap.put("streamingType", streamingType);
		myMap.put("plid", plid);
		myMap.put("imsi", imsi);
		myMap.put("imei", imei);
		myMap.put("phoneNum", phoneNum);
		myMap.put("userProvinceId", userProvinceId);
		myMap.put("userCityId", userCityId);
		myMap.put("userCountryId", userCountryId);
		myMap.put("deviceType", deviceType);
		myMap.put("loginFlag", loginFlag);
		myMap.put("userId", userId);
		return myMap;
	}

	@Override
	public Class<SingleActionPlayResponse> getResponseClass() {
		return SingleActionPlayResponse.class;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
		
	}

	public Long getTimestampId() {
		return timestampId;
	}

	public void setTimestampId(Long timestampId) {
		this.timestampId = timestampId;
	}

	public Integer getStreamingType() {
		return streamingType;
	}

	public void setStreamingType(Integer streamingType) {
		this.streamingType = streamingType;
	}

	public Integer getPlid() {
		return plid;
	}

	public void setPlid(Integer plid) {
		this.plid = plid;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getUserProvinceId() {
		return userProvinceId;
	}

	public void setUserProvinceId(String userProvinceId) {
		this.userProvinceId = userProvinceId;
	}

	public String getUserCityId() {
		return userCityId;
	}

	public void setUserCityId(String userCityId) {
		this.userCityId = userCityId;
	}

	public String getUserCountryId() {
		return userCountryId;
	}

	public void setUserCountryId(String userCountryId) {
		this.userCountryId = userCountryId;
	}

	public Integer getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}

	public Integer getLoginFlag() {
		return loginFlag;
	}

	public void setLoginFlag(Integer loginFlag) {
		this.loginFlag = loginFlag;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Long getActionId() {
		return actionId;
	}

	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}

}
