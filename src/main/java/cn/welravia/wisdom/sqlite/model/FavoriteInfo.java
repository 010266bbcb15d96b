package cn.welravia.wisdom.sqlite.model;

import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;
import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.entity.SubMenuItemEntity;

/**
 * 收藏的菜单项，按城市保存，菜单项以json保存
 */
@Table(name = "t_favorite_info")
public class FavoriteInfo {

	@Id
	@Column(name = "id")
	private int id;

	@Column(name = "city_code", length = 20)
	private String cityCode;

	@Column(name = "item_id", length = 50)
	private String itemId;

	// SubMenuItemEntity的json
	@Column(name = "item_info", length = 2000)
	private String itemInfo;

	// 收藏时间（毫秒）
	@Column(name = "insert_date")
	private long insertDate;

	public String getItemInfo() {
		return itemInfo;
	}

	/**
	 * Builds a row for the given city, stamped with the current time. id keeps its default of 0.
	 */
	public static FavoriteInfo converter(SubMenuItemEntity item, String cityCode) {
		FavoriteInfo info = new FavoriteInfo();
		info.cityCode = cityCode;
		info.itemId = item.getItem_id();
		// The item is stored as a JSON snapshot, so later changes to the item object do not reach
		// the stored copy.
		info.itemInfo = JsonUtil.toJson(item);
		info.insertDate = System.currentTimeMillis();
		return info;
	}
}
