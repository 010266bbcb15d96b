/*
 * Row model for t_NewsInfo, the cached news list. Each NewsList is stored as JSON, plus the
 * columns the cache queries filter on (news id, city code and channel) and a read flag. converter
 * builds a new unread row from a list entity.
 */
package cn.welravia.external.news.sqlite.model;

import cn.welravia.external.news.entity.NewsList;
import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;
import cn.welravia.tools.JsonUtil;

@Table(name = "t_NewsInfo")
public class NewsInfo {
	@Id
	@Column(name = "id")
	private int id;
	@Column(name = "news_id")
	private String news_id;
	/**
	 * Holds 0 for unread, as set by converter; NewsInfoDaoImpl.isRead updates it to 1.
	 */
	@Column(name = "isRead")
	private int isRead;
	@Column(name = "city_code", length = 10)
	private String city_code;
	@Column(name = "news_channel", length = 2000)
	private String news_channel;
	@Column(name = "news_info", length = 2000)
	private String news_info;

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

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getNews_channel() {
		return news_channel;
	}

	public void setNews_channel(String news_channel) {
		this.news_channel = news_channel;
	}

	public String getNews_info() {
		return news_info;
	}

	public void setNews_info(String news_info) {
		this.news_info = news_info;
	}

	/**
	 * 数据类型装换
	 */
	public static NewsInfo converter(NewsList entity, String cityCode) {
		NewsInfo info = new NewsInfo();
		// news_id comes from getResultDetail_id, the same value isRead matches when it marks the
		// row.
		info.setNews_id(entity.getResultDetail_id());
		info.setIsRead(0);
		info.setCity_code(cityCode);
		info.setNews_channel(entity.getChannelID());
		// The JSON keeps every NewsList field; readers rebuild the entity from it and overwrite
		// only its read flag.
		info.setNews_info(JsonUtil.toJson(entity));
		return info;
	}
}
