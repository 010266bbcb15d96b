/*
 * Carries one GlobalEyeEntity as the payload of a play request, stored and read through setGeye
 * and getGeye.
 */
package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.GlobalEyeEntity;

public class PlayResponse extends FFCSResponse{

	/**
	 * Fixed id that Java serialization checks when instances are serialized.
	 */
	private static final long serialVersionUID = 6924430264617066924L;
	private GlobalEyeEntity geye ;

	public GlobalEyeEntity getGeye() {
		return geye;
	}

	public void setGeye(GlobalEyeEntity geye) {
		this.geye = geye;
	}

}
