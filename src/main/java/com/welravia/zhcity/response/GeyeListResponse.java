/*
 * Wraps the GlobalEyeEntity list from a geye-list request; GetGeyeListTask checks it for null and
 * emptiness before looping over it.
 */
package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.util.List;

public class GeyeListResponse extends FFCSResponse{

	private List<GlobalEyeEntity> geyes;

	public List<GlobalEyeEntity> getGeyes() {
		return geyes;
	}

	public void setGeyes(List<GlobalEyeEntity> geyes) {
		this.geyes = geyes;
	}
}
