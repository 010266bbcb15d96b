/*
 * Response that holds one news content entity next to the status fields BaseResp supplies.
 */
package cn.welravia.external.news.resp;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.http.BaseResp;

/**
 * 资讯内容
 * 
 */
public class NewsContentResp extends BaseResp {

	NewsContentEntity entity;

	public NewsContentEntity getEntity() {
		return entity;
	}

	public void setEntity(NewsContentEntity entity) {
		this.entity = entity;
	}

}
