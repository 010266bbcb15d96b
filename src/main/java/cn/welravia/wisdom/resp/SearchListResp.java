package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.SubMenuItemEntity;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchListResp extends BaseResp {

	/**
	 * Results are parsed directly into menu item entities.
	 */
	private List<SubMenuItemEntity> item_list;

	public List<SubMenuItemEntity> getItem_list() {
		return item_list;
	}
}
