/*
 * Same shape as AreaResponse: one AreaEntity list, exposed through getArea and setArea although
 * the field is named areas.
 */
package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.AreaEntity;

import java.util.List;

public class HotAreaResponse extends FFCSResponse{

	private List<AreaEntity> areas;

	public List<AreaEntity> getArea() {
		return areas;
	}

	public void setArea(List<AreaEntity> area) {
		this.areas = area;
	}
}
