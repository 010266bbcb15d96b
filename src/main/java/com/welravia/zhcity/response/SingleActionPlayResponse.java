/*
 * Holds a single GlobalEyeEntity as the payload of a single-action play request, like PlayResponse
 * but without a serial id.
 */
package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.GlobalEyeEntity;

public class SingleActionPlayResponse extends FFCSResponse {
	private GlobalEyeEntity geye;

	public GlobalEyeEntity getGeye() {
		return geye;
	}

	public void setGeye(GlobalEyeEntity geye) {
		this.geye = geye;
	}
}
