package cn.welravia.external.news.entity;

import java.util.List;

/**
 * 新闻频道接口返回的内容
 */
public class NewsItemEntity {

	private List<NewsChannelItem> newsColumnList;

	/**
	 * Each item supplies a title and a channel id.
	 */
	public List<NewsChannelItem> getNewsColumnList() {
		return newsColumnList;
	}
}
