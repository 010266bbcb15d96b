package cn.welravia.external.news.entity;

import java.io.Serializable;

/**
 * 新闻正文，收藏时整条以JSON存库
 */
public class NewsContentEntity implements Serializable {

	/**
	 * Kept fixed so serialized copies still load after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String resultDetail_id;
	private String title;
	private String pubDate;
	private String source;
	// 正文（HTML）
	private String comment;
	// 原文链接
	private String link;

	public String getResultDetail_id() {
		return resultDetail_id;
	}

	public String getTitle() {
		return title;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getSource() {
		return source;
	}

	public String getComment() {
		return comment;
	}

	public String getLink() {
		return link;
	}
}
