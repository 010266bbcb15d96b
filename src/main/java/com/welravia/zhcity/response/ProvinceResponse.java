package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.AreaEntity;

import java.util.List;

/**
 * 省份列表
 */
public class ProvinceResponse extends FFCSResponse {

	/**
	 * Has no initial value here, so it stays null unless the response sets it.
	 */
	private List<AreaEntity> areas;

	public List<AreaEntity> getAreas() {
		return areas;
	}
}
