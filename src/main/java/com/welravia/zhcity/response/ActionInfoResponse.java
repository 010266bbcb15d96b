/*
 * Carries the reply to an action-info request: one ActionEntity and the GlobalEyeEntity list tied
 * to it.
 */
package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.util.List;

public class ActionInfoResponse extends FFCSResponse{

	private ActionEntity action;
	/**
	 * GetActionGeyesTask checks this list for null and emptiness before it reads it.
	 */
	private List<GlobalEyeEntity> geyes;
	public ActionEntity getAction() {
		return action;
	}
	public void setAction(ActionEntity action) {
		this.action = action;
	}
	public List<GlobalEyeEntity> getGeyes() {
		return geyes;
	}
	public void setGeyes(List<GlobalEyeEntity> geyes) {
		this.geyes = geyes;
	}
	
}
