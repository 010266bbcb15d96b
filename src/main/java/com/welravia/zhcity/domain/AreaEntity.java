package com.welravia.zhcity.domain;

/**
 * 省份或城市（省份的parentCode为"100000"）
 */
public class AreaEntity {

	private String areaCode;

	private String areaName;

	/**
	 * "100000" marks a province. Compare with equals.
	 */
	private String parentCode;

	/**
	 * 该地区的视频点个数，热门城市列表才有
	 */
	private String count;

	/**
	 * 在列表中的位置
	 */
	private int cityIndex;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getCount() {
		return count;
	}

	public void setCityIndex(int cityIndex) {
		this.cityIndex = cityIndex;
	}
}
