package cn.welravia.external.news.sqlite.dao;

import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.sqlite.model.NewsInfo;
import cn.welravia.sqlite.dao.BaseDao;

import java.util.List;

/**
 * 资讯列表数据
 */

public interface NewsInfoDao extends BaseDao<NewsInfo> {

	/**
	 * 读取资讯缓存
	 */
	public List<NewsInfo> queryFromDb(String city_code, String channel,
			String maxID);

	/**
	 * 写入资讯缓存
	 */
	public void insertToDb(NewsList entity, String cityCode);

	/**
	 * 标记已读
	 */
	public void isRead(NewsList newsId);

	/**
	 * 清理缓存
	 */
	public void deleteCache();

}
