/*
 * Holds the AreaEntity list from an area request, which GetAreasTask reads through getArea rather
 * than a name matching the field.
 */
package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.AreaEntity;

import java.util.List;

public class AreaResponse extends FFCSResponse{

	private List<AreaEntity> areas;

	public List<AreaEntity> getArea() {
		return areas;
	}

	public void setArea(List<AreaEntity> area) {
		this.areas = area;
	}
}
