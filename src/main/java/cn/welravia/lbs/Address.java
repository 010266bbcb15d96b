package cn.welravia.lbs;

import java.io.Serializable;

/**
 * 定位得到的地址
 */
public class Address implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	// 国家
	private String country;
	
	// 省份
	private String region;
	
	// 城市
	private String city;
	
	/**
	 * LocationUtils passes empty strings for every part when geocoding fails or finds nothing.
	 */
	public Address(String country, String region, String city) {
		this.country = country;
		this.region = region;
		this.city = city;
	}
	
	public String getCountry() {
		return country;
	}
	
	public String getRegion() {
		return region;
	}
	
	public String getCity() {
		return city;
	}
}
