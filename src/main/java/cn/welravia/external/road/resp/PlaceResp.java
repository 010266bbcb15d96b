package cn.welravia.external.road.resp;

import cn.welravia.external.road.entity.CityListEntity;
import cn.welravia.http.BaseResp;

/**
 * 地址响应bo
 */
public class PlaceResp extends BaseResp {

	/**
	 * Filled only when the request succeeded and the body was non-empty; otherwise stays null.
	 */
	private CityListEntity cityListEntity;

	/**
	 * @return the cityListEntity
	 */
	public CityListEntity getCityListEntity() {
		return cityListEntity;
	}

	/**
	 * @param cityListEntity
	 *            the cityListEntity to set
	 */
	public void setCityListEntity(CityListEntity cityListEntity) {
		this.cityListEntity = cityListEntity;
	}

}
