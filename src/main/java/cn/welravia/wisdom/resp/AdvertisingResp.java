package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.Advertising;

import java.util.List;

/**
 * 广告
 */
public class AdvertisingResp extends BaseResp {

	/**
	 * Text ads and image ads share this one list.
	 */
	private List<Advertising> advs;

	public List<Advertising> getAdvs() {
		return advs;
	}
}
