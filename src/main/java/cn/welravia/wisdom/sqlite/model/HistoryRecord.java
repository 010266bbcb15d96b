package cn.welravia.wisdom.sqlite.model;

import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;
import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.entity.SubMenuItemEntity;

/**
 * 最近使用的菜单项，每项一条记录，菜单项以json保存
 */
@Table(name = "t_history_record")
public class HistoryRecord {

	@Id
	@Column(name = "id")
	private int id;

	@Column(name = "item_id", length = 50)
	private String itemId;

	// SubMenuItemEntity的json
	@Column(name = "item_info", length = 2000)
	private String itemInfo;

	// 最近使用时间（毫秒）
	@Column(name = "use_time")
	private long useTime;

	/**
	 * Read-only accessors. The fields are set only by converter.
	 */
	public String getItemId() {
		return itemId;
	}

	public String getItemInfo() {
		return itemInfo;
	}

	public long getUseTime() {
		return useTime;
	}

	/**
	 * Takes a JSON snapshot of the item and sets use_time to the current time. id keeps its
	 * default of 0.
	 */
	public static HistoryRecord converter(SubMenuItemEntity item) {
		HistoryRecord record = new HistoryRecord();
		record.itemId = item.getItem_id();
		record.itemInfo = JsonUtil.toJson(item);
		record.useTime = System.currentTimeMillis();
		return record;
	}
}
