/*
 * Response that wraps a list of news channel items on top of the fields inherited from BaseResp.
 */
package cn.welravia.external.news.resp;

import cn.welravia.external.news.entity.NewsChannelItem;
import cn.welravia.http.BaseResp;

import java.util.List;

/**
 * 资讯
 */
public class NewsItemResp extends BaseResp {
	List<NewsChannelItem> list;

	public List<NewsChannelItem> getList() {
		return list;
	}

	public void setList(List<NewsChannelItem> list) {
		this.list = list;
	}

}
