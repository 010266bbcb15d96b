/*
 * Row model for t_NewsCollect, mapped through the Table, Id and Column annotations. Each
 * favourited news item stores its id, a creation time string, and the whole content entity
 * serialized to JSON.
 */
package cn.welravia.external.news.sqlite.model;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;
import cn.welravia.tools.JsonUtil;

@Table(name = "t_NewsCollect")
public class NewsCollect {
	@Id
	@Column(name = "id")
	private int id;

	@Column(name = "news_id", length = 30)
	private String news_id;

	@Column(name = "create_time", length = 30)
	private String create_time;

	/**
	 * The field name differs from its column, so queries must use news_info; the text is declared
	 * with a length of up to 1000.
	 */
	@Column(name = "news_info", length = 1000)
	private String news_detail;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNews_id() {
		return news_id;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getNews_detail() {
		return news_detail;
	}

	public void setNews_detail(String news_detail) {
		this.news_detail = news_detail;
	}

	public static NewsCollect converter(String newsId, NewsContentEntity entity,
			String cTime) {
		// id keeps its default 0, so the row carries only the news id, the time and the JSON.
		NewsCollect collect = new NewsCollect();
		collect.setNews_id(newsId);
		collect.setCreate_time(cTime);
		collect.setNews_detail(JsonUtil.toJson(entity));
		return collect;
	}
}
