/*
 * Describes a call to /geye/playCallback that carries a geye id, a timestamp id and the
 * playStatus, playSubStatus and playLongTime values, with the reply read as PlayCallbackResponse.
 * All five fields start null and are set through setters, and getTextParams copies each into a new
 * map on every call. The timestampId field is separate from the FFCSRequest timestamp, which this
 * class never stores.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.PlayCallbackResponse;

import java.util.Map;

public class PlayCallbackRequest implements FFCSRequest<PlayCallbackResponse> {

	private Integer geyeId;
	/**
	 * Unlike the value passed to setTimestamp, which is discarded, this field is kept and put into
	 * the map under timestampId.
	 */
	private Long timestampId;
	private Integer playStatus;
	private Integer playSubStatus;
	private Long playLongTime;

	@Override
	public String getApiMethodName() {
		return "/geye/playCallback";
	}

	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public Map<String, String> getTextParams() {
		FFCSHashMap myMap = new FFCSHashMap();
		// The Integer and Long values go straight into FFCSHashMap, so any conversion to text
		// happens in that map's put. None of them is checked for null first, since check is empty.
		myMap.put("geyeId", geyeId);
		myMap.put("timestampId", timestampId);
		myMap.put("playStatus", playStatus);
		myMap.put("playSubStatus", playSubStatus);
		myMap.put("playLongTime", playLongTime);
		return myMap;
	}

	@Override
	public Class<PlayCallbackResponse> getResponseClass() {
		return PlayCallbackResponse.class;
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

	public Integer getPlayStatus() {
		return playStatus;
	}

	public void setPlayStatus(Integer playStatus) {
		this.playStatus = playStatus;
	}

	public Integer getPlaySubStatus() {
		return playSubStatus;
	}

	public void setPlaySubStatus(Integer playSubStatus) {
		this.playSubStatus = playSubStatus;
	}

	public Long getPlayLongTime() {
		return playLongTime;
	}

	public void setPlayLongTime(Long playLongTime) {
		this.playLongTime = playLongTime;
	}
}
