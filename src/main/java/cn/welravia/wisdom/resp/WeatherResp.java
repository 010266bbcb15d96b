package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.WeatherItem;

import java.util.List;

/**
 * 天气
 */
public class WeatherResp extends BaseResp {

	/**
	 * Weather entries held as a list.
	 */
	private List<WeatherItem> currentList;

	public List<WeatherItem> getCurrentList() {
		return currentList;
	}
}
