package cn.welravia.external.news.sqlite.dao;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.sqlite.model.NewsCollect;
import cn.welravia.sqlite.dao.BaseDao;

import java.util.List;

/**
 *收藏的资讯
 */

public interface NewsCollectDao extends BaseDao<NewsCollect> {
	/**
	 * 收藏资讯
	 */
	public void collect(String newsId, NewsContentEntity entity, String cTime);

	/**
	 * 获取收藏状态
	 */
	public boolean getCollect(String newsId);

	/**
	 * 取消收藏
	 */
	public void unCollect(String newsId);

	/**
	 * 获取收藏列表
	 */
	public List<NewsCollect> getCollectEntityList();

	/**
	 * 删除所有数据
	 */
	public void deleteCache();
}
