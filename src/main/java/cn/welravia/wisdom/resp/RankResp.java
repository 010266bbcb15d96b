package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.SubMenuItemEntity;

import java.util.List;

/**
 * 应用排行
 */
public class RankResp extends BaseResp {

	/**
	 * Ranked items, in the same type as menu items.
	 */
	private List<SubMenuItemEntity> list;

	public List<SubMenuItemEntity> getList() {
		return list;
	}

	public void setList(List<SubMenuItemEntity> list) {
		this.list = list;
	}
}
