package cn.welravia.wisdom.sqlite.model;

import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;

/**
 * 菜单点击记录；建表用，程序中尚无读写
 */
@Table(name = "t_track_info")
public class TrackInfo {

	/**
	 * This class has columns only, with no accessors or converter.
	 */
	@Id
	@Column(name = "id")
	private int id;

	@Column(name = "item_id", length = 50)
	private String itemId;

	@Column(name = "item_name", length = 100)
	private String itemName;

	@Column(name = "city_code", length = 20)
	private String cityCode;

	@Column(name = "click_time")
	private long clickTime;
}
