package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.notify.WzCarEntity;

/**
 * 车辆违章查询
 */
public class QueryWzCarResp extends BaseResp {

	/**
	 * The same WzCarEntity type that WzCarListActivity parses from stored WzCarInfo.
	 */
	private WzCarEntity entity;

	public WzCarEntity getEntity() {
		return entity;
	}

	public void setEntity(WzCarEntity entity) {
		this.entity = entity;
	}
}
