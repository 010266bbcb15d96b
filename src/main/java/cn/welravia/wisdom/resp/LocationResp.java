package cn.welravia.wisdom.resp;

import android.location.Location;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.CityEntity;

/**
 * 定位城市
 */
public class LocationResp extends BaseResp {

	/**
	 * Holds both the matched city and the raw location fix, each set separately.
	 */
	private CityEntity cityEntity;
	private Location location;

	public CityEntity getCityEntity() {
		return cityEntity;
	}

	public void setCityEntity(CityEntity cityEntity) {
		this.cityEntity = cityEntity;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
}
