/*
 * Response body that carries a list of collected news content entities along with the fields
 * inherited from BaseResp.
 */
package cn.welravia.external.news.resp;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.http.BaseResp;

import java.util.List;

/**
 * 资讯
 */
public class GetNewsCollectListResp extends BaseResp {
	private List<NewsContentEntity> list;

	public List<NewsContentEntity> getList() {
		return list;
	}

	public void setList(List<NewsContentEntity> list) {
		this.list = list;
	}
}
