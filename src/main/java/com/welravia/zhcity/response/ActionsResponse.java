package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.ActionEntity;

import java.util.List;

/**
 * 专题列表
 */
public class ActionsResponse extends FFCSResponse {

	/**
	 * Has no initial value here, so it stays null unless the response sets it.
	 */
	private List<ActionEntity> actions;

	public List<ActionEntity> getActions() {
		return actions;
	}
}
