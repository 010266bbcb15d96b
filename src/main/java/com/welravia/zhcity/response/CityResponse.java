package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.AreaEntity;

import java.util.List;

/**
 * 省份下的城市列表
 */
public class CityResponse extends FFCSResponse {

	/**
	 * Has no initial value here, so it stays null unless the response sets it.
	 */
	private List<AreaEntity> areas;

	public List<AreaEntity> getAreas() {
		return areas;
	}
}
