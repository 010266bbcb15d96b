package cn.welravia.wisdom.entity;

import java.io.Serializable;

/**
 * 城市
 */
public class CityEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String citycode;
	private String cityname;
	// "1" 表示建设中
	private String is_build;
	// 建设中城市的提示语
	private String alterMsg;
	/**
	 * status has a setter but no getter in this class.
	 */
	private String status;

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	/**
	 * Compare with "1"; any other value, including null, means the city is not under construction.
	 */
	public String getIs_build() {
		return is_build;
	}

	public void setIs_build(String is_build) {
		this.is_build = is_build;
	}

	public String getAlterMsg() {
		return alterMsg;
	}

	public void setAlterMsg(String alterMsg) {
		this.alterMsg = alterMsg;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
