package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.ProvinceEntity;

import java.util.List;

/**
 * 省份城市列表
 */
public class GetCityResp extends BaseResp {

	/**
	 * Each province carries its open cities and its cities under construction.
	 */
	private List<ProvinceEntity> provinces;

	public List<ProvinceEntity> getProvinces() {
		return provinces;
	}
}
