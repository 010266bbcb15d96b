package cn.welravia.wisdom.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一级菜单（栏目）
 */
public class HomeMenuEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String item_id;
	private String item_name;
	private String item_type;
	private String item_image_url;
	// "1" 表示在首页八大应用中显示
	private String is_eight_show;
	// 常用应用的编号，以","分隔
	private String commen_useid;
	// 栏目类型，见MenuType.MENU_CATALOG_LIST
	private String app_catalog;
	private List<SubMenuEntity> sub_menu;

	public String getItem_id() {
		return item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public String getItem_type() {
		return item_type;
	}

	public String getItem_image_url() {
		return item_image_url;
	}

	/**
	 * Only "1" puts the column among the eight shortcuts.
	 */
	public String getIs_eight_show() {
		return is_eight_show;
	}

	/**
	 * Comma-separated ids, e.g. "3,7,12" for three items.
	 */
	public String getCommen_useid() {
		return commen_useid;
	}

	public String getApp_catalog() {
		return app_catalog;
	}

	public List<SubMenuEntity> getSub_menu() {
		return sub_menu;
	}
}
