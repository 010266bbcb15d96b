package cn.welravia.external.nd.shoot.entity;

import cn.welravia.external.shoot.entity.Shoot;

/**
 * 随手拍列表中的一条，发布人即 Shoot 的手机号码
 */
public class ShootElements extends Shoot {

	/**
	 * Passed between activities as a Serializable Intent extra, so its fields must stay
	 * serializable.
	 */
	private static final long serialVersionUID = 1L;

	/** 缩略图地址 */
	private String thumbnail;
	/** 大图地址 */
	private String picture;
	/** 发布时间，yyyy-MM-dd HH:mm:ss */
	private String pubDate;
	private String description;
	/** 点击数 */
	private String clickCount;

	public String getThumbnail() {
		return thumbnail;
	}

	public String getPicture() {
		return picture;
	}

	/**
	 * 发布人手机号码
	 */
	public String getAuthor() {
		// Has no own author field; this is Shoot's mobile.
		return getMobile();
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getDescription() {
		return description;
	}

	public String getClickCount() {
		return clickCount;
	}
}
