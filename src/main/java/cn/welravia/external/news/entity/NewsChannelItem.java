package cn.welravia.external.news.entity;

/**
 * 新闻频道：标题和频道id（请求参数 channelID）
 */
public class NewsChannelItem {

	/**
	 * Shown as the row text in the More list.
	 */
	private String title;
	private String requestType;

	public String getTitle() {
		return title;
	}

	public String getRequestType() {
		return requestType;
	}
}
