package cn.welravia.external.road.resp;

import android.location.Location;

import cn.welravia.external.road.entity.CityListEntity;
import cn.welravia.http.BaseResp;

/**
 * 地址响应bo
 */
public class LocationResp extends BaseResp {

	/**
	 * Carries both a city list and a device Location; LocationTask fills only the location.
	 */
	private CityListEntity cityListEntity;
	private Location location;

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

	/**
	 * @return the location
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

}
