package cn.welravia.external.news.entity;

import java.util.List;

/**
 * 新闻列表接口返回的内容
 */
public class NewsListEntity {

	private List<NewsList> newsSummaryList;

	/**
	 * One NewsList per row of the news list.
	 */
	public List<NewsList> getNewsSummaryList() {
		return newsSummaryList;
	}
}
