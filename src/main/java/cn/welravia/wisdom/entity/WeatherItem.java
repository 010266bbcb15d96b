package cn.welravia.wisdom.entity;

/**
 * 天气
 */
public class WeatherItem {

	// 天气，如"晴"
	private String weather;
	// "编号,图片路径"
	private String icon;
	// 最低温度
	private String low;
	// 最高温度
	private String high;

	public String getWeather() {
		return weather;
	}

	/**
	 * Split on the comma, e.g. "1,img/a.png" gives 1 and img/a.png.
	 */
	public String getIcon() {
		return icon;
	}

	public String getLow() {
		return low;
	}

	public String getHigh() {
		return high;
	}
}
