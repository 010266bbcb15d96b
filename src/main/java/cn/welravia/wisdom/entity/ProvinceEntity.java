package cn.welravia.wisdom.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省份及其城市
 */
public class ProvinceEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String provinceName;
	// 已开通的城市
	private List<CityEntity> cities;
	// 建设中的城市
	private List<CityEntity> buildCities;

	public String getProvinceName() {
		return provinceName;
	}

	/**
	 * Open cities and cities under construction are kept in separate lists.
	 */
	public List<CityEntity> getCities() {
		return cities;
	}

	public List<CityEntity> getBuildCities() {
		return buildCities;
	}
}
