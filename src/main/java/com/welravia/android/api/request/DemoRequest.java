/*
 * Describes one API request for the method name area/list that yields a DemoResponse. check
 * rejects a missing conferenceId or agendDate through RequestCheckUtils, and getTextParams sends
 * both values under their own names.
 */
package com.welravia.android.api.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.android.api.internal.util.RequestCheckUtils;
import com.welravia.android.api.response.DemoResponse;

import java.util.Map;

public class DemoRequest implements FFCSRequest<DemoResponse> {

	private static final long serialVersionUID = 4487928235787954769L;
	
	private Long conferenceId;
	private String agendDate;

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(agendDate, "agendDate");
	}

	@Override
	public String getApiMethodName() {
		return "area/list";
	}

	@Override
	public Class<DemoResponse> getResponseClass() {
		return DemoResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		// A fresh map is built on each call, so setter changes show up in the next call and not in
		// maps already returned.
		FFCSHashMap txtParams = new FFCSHashMap();
		txtParams.put("conferenceId", conferenceId);
		txtParams.put("agendDate", agendDate);
		return txtParams;
	}

	/**
	 * No timestamp is kept: getTimestamp always returns null and setTimestamp discards its
	 * argument.
	 */
	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long aLong) {
		
	}

	public Long getConferenceId() {
		return conferenceId;
	}

	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}

	public String getAgendDate() {
		return agendDate;
	}

	public void setAgendDate(String agendDate) {
		this.agendDate = agendDate;
	}
}
