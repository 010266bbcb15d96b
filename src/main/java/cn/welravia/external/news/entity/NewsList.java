package cn.welravia.external.news.entity;

/**
 * 一条新闻摘要（列表的一行），id 同时是翻页游标
 */
public class NewsList {

	private String resultDetail_id;
	private String title;
	private String description;
	private String pubDate;
	private String imageUrl;
	private String bigImgUrl;
	private String source;
	private String channelID;
	// 0 未读，1 已读
	private int isRead;

	public String getResultDetail_id() {
		return resultDetail_id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getBigImgUrl() {
		return bigImgUrl;
	}

	public String getSource() {
		return source;
	}

	public String getChannelID() {
		return channelID;
	}

	/**
	 * Only 0 (unread) and 1 (read) have meaning; no check is made here.
	 */
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
