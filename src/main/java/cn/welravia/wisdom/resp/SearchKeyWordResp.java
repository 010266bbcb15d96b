package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.CommonEntity;
import cn.welravia.wisdom.entity.KeyWord;

/**
 * 热门搜索词
 */
public class SearchKeyWordResp extends BaseResp {

	/**
	 * Words are in entity.item_list, alongside status and desc.
	 */
	private CommonEntity<KeyWord> entity;

	public CommonEntity<KeyWord> getEntity() {
		return entity;
	}

	public void setEntity(CommonEntity<KeyWord> entity) {
		this.entity = entity;
	}
}
