package cn.welravia.external.nd.shoot.entity;

/**
 * 随手拍的一条评论
 */
public class Comment {

	/** 评论人手机号码 */
	private String auth;
	/** 评论时间，yyyy-MM-dd HH:mm:ss */
	private String pubDate;
	/**
	 * May contain emotion names such as [哈哈], which the detail page shows as images.
	 */
	private String content;

	public String getAuth() {
		return auth;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getContent() {
		return content;
	}
}
