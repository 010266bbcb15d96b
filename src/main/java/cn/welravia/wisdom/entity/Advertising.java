package cn.welravia.wisdom.entity;

/**
 * 广告：文字公告或图片广告，点击时转为菜单项打开
 */
public class Advertising {

	// 文字广告内容
	private String content;
	// 图片广告地址
	private String imgUrl;
	/**
	 * These fields describe how a click opens the ad. They have getters only, so values come only
	 * from parsing.
	 */
	private String app_link;
	private String pkg;
	private String cls;
	private String item_type;
	private String official_title;
	private String official_link;

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getApp_link() {
		return app_link;
	}

	public String getPkg() {
		return pkg;
	}

	public String getCls() {
		return cls;
	}

	public String getItem_type() {
		return item_type;
	}

	public String getOfficial_title() {
		return official_title;
	}

	public String getOfficial_link() {
		return official_link;
	}
}
