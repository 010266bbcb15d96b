/*
 * Describes a call to /geye/play for one geye id, with the reply read as PlayResponse. The fields
 * hold target ids, stream settings and caller details (IMSI, IMEI, phone number, user location and
 * user id), which are set through setters before getTextParams copies all seventeen into a new
 * map. Five fields have defaults (streamingType 2, plid 1, deviceType 1, loginFlag 0, netType 0)
 * and the rest start null. check does no validation, so unset fields are put as null.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.PlayResponse;

import java.util.Map;

public class PlayRequest implements FFCSRequest<PlayResponse> {

	private Integer geyeId;

	/**
	 * This field is kept apart from the FFCSRequest timestamp, which this class discards, and is
	 * put into the map under timestampId.
	 */
	private Long timestampId;

	/**
	 * The default of 2 is put as-is unless setStreamingType replaces it, and passing null to the
	 * setter replaces the default with null rather than restoring 2.
	 */
	private Integer streamingType = 2;

	private Integer plid = 1;

	private String imsi;

	private String imei;

	private String phoneNum;

	private String userProvinceId;

	private String userCityId;

	private String userCountryId;

	/**
	 * The default of 1 applies unless setDeviceType changes it, and SingleActionPlayRequest uses
	 * the same default.
	 */
	private Integer deviceType = 1;

	private Integer loginFlag = 0;

	private String userId;

	/**
	 * typeCode is a Long here, while the list requests in this package hold typeCode as a String,
	 * so a value taken from one of them must be converted before it is passed to setTypeCode.
	 */
	private Long typeCode;

	private Long actionId;

	/**
	 * Unlike the other Integer settings, reqFlag has no default, so it is put as null unless
	 * setReqFlag is called.
	 */
	private Integer reqFlag;

	/**
	 * netType appears here but not in SingleActionPlayRequest, which otherwise shares most of
	 * these caller fields and their defaults.
	 */
	private Integer netType = 0;

	@Override
	public String getApiMethodName() {
		return "/geye/play";
	}

	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public Map<String, String> getTextParams() {
		FFCSHashMap myMap = new FFCSHashMap();
		// The key order differs from the field order, with geyeId, typeCode, actionId and reqFlag
		// put first. Every field is put, nulls included, and nothing else copies fields into the
		// parameters, so a new field needs a matching put here.
		myMap.put("geyeId", geyeId);
		myMap.put("typeCode", typeCode);
		myMap.put("actionId", actionId);
		myMap.put("reqFlag", reqFlag);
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
		myMap.put("netType", netType);
		return myMap;
	}

	@Override
	public Class<PlayResponse> getResponseClass() {
		return PlayResponse.class;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

	public Integer getGeyeId() {
		return geyeId;
	}

	public void setGeyeId(Integer geyeId) {
		this.geyeId = geyeId;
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

	public Long getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(Long typeCode) {
		this.typeCode = typeCode;
	}

	public Long getActionId() {
		return actionId;
	}

	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}

	public Integer getReqFlag() {
		return reqFlag;
	}

	public void setReqFlag(Integer reqFlag) {
		this.reqFlag = reqFlag;
	}

	public Integer getNetType() {
		return netType;
	}

	public void setNetType(Integer netType) {
		this.netType = netType;
	}
	
}
