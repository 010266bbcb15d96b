package cn.welravia.external.road.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 城市路况设置：地图页地址、默认中心和各区县的地点
 */
public class CityListEntity implements Serializable {

	/**
	 * The whole object is serializable only because every nested type and list element is too.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A single city, not a list.
	 */
	private CityEntity list;

	public CityEntity getList() {
		return list;
	}

	/**
	 * 城市：名称、地图页地址、默认经纬度（定位不到时用）和区县列表
	 */
	public static class CityEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String cityName;
		private String defaultUrl;
		/**
		 * Coordinates are strings; Double.parseDouble throws on null or empty values.
		 */
		private String defCityLatitude;
		private String defCityLongitude;
		private List<PlaceEntity> arrondissementNameMap;

		public String getCityName() {
			return cityName;
		}

		public String getDefaultUrl() {
			return defaultUrl;
		}

		public String getDefCityLatitude() {
			return defCityLatitude;
		}

		public String getDefCityLongitude() {
			return defCityLongitude;
		}

		public List<PlaceEntity> getArrondissementNameMap() {
			return arrondissementNameMap;
		}
	}

	/**
	 * 区县及其地点
	 */
	public static class PlaceEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String districtname;
		private List<AddressEntity> addresslist;

		public String getDistrictname() {
			return districtname;
		}

		public List<AddressEntity> getAddresslist() {
			return addresslist;
		}
	}

	/**
	 * 地点：名称和经纬度
	 */
	public static class AddressEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String locationName;
		/**
		 * Same string form as the city defaults.
		 */
		private String locationLatitude;
		private String locationLongitude;

		public String getLocationName() {
			return locationName;
		}

		public String getLocationLatitude() {
			return locationLatitude;
		}

		public String getLocationLongitude() {
			return locationLongitude;
		}
	}
}
