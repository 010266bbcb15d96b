package cn.welravia.wisdom.entity;

import java.io.Serializable;

/**
 * 菜单项，可启动的一个应用或服务
 */
public class SubMenuItemEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Setters let callers build an item outside parsing. bIsFav is view state held as a
	 * "true"/"false" string, not a boolean.
	 */
	private String item_id;
	private String item_name;
	// 类型，见MenuType
	private String item_type;
	private String item_image_url;
	private String item_desc;
	// 外部应用的下载地址
	private String url_android;
	// 网页地址
	private String url_wap;
	private String pkg;
	private String cls;
	// 角标，见SubMenuIsNew
	private String isNew;

	/**
	 * 界面上是否已收藏，"true"/"false"
	 */
	public String bIsFav;

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_type() {
		return item_type;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public String getItem_image_url() {
		return item_image_url;
	}

	public String getItem_desc() {
		return item_desc;
	}

	public String getUrl_android() {
		return url_android;
	}

	public void setUrl_android(String url_android) {
		this.url_android = url_android;
	}

	public String getUrl_wap() {
		return url_wap;
	}

	public void setUrl_wap(String url_wap) {
		this.url_wap = url_wap;
	}

	public String getPkg() {
		return pkg;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public String getCls() {
		return cls;
	}

	public void setCls(String cls) {
		this.cls = cls;
	}

	/**
	 * A string; compare it with the SubMenuIsNew values 1 and 2 written as text.
	 */
	public String getIsNew() {
		return isNew;
	}
}
