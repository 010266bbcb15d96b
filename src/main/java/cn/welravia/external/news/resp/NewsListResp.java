package cn.welravia.external.news.resp;

import cn.welravia.external.news.entity.NewsList;
import cn.welravia.http.BaseResp;

import java.util.List;

/**
 * 新闻列表
 */
public class NewsListResp extends BaseResp {

	/**
	 * Package-private, so classes in this package can set it directly.
	 */
	List<NewsList> list;

	public List<NewsList> getList() {
		return list;
	}

	public void setList(List<NewsList> list) {
		this.list = list;
	}

}
