/*
 * Stores favourited news in table t_NewsCollect through BaseDaoImpl helpers, over a DBHelper built
 * from the given context. Saving converts the content into a NewsCollect row, while status checks,
 * removal and clearing run SQL keyed by news_id.
 */
package cn.welravia.external.news.sqlite.dao.Impl;

import android.content.Context;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.sqlite.dao.NewsCollectDao;
import cn.welravia.external.news.sqlite.model.NewsCollect;
import cn.welravia.external.news.sqlite.util.DBHelper;
import cn.welravia.sqlite.dao.impl.BaseDaoImpl;

import java.util.List;

public class NewsCollectDaoImpl extends BaseDaoImpl<NewsCollect> implements
		NewsCollectDao {

	public NewsCollectDaoImpl(Context context) {
		super(new DBHelper(context));
	}

	@Override
	public void collect(String newsId, NewsContentEntity entity, String cTime) {
		insert(NewsCollect.converter(newsId, entity, cTime));
	}

	@Override
	public void deleteCache() {
		execSql("delete from t_NewsCollect", null);
	}

	@Override
	public boolean getCollect(String newsId) {
		// True when at least one row has this news_id. collect does not check first, so repeated
		// collects can leave several rows, and unCollect removes all of them.
		return isExist("select * from t_NewsCollect where news_id=?",
				new String[] { newsId });
	}

	@Override
	public void unCollect(String newsId) {
		execSql("delete from t_NewsCollect where news_id=?",
				new String[] { newsId });
	}

	@Override
	public List<NewsCollect> getCollectEntityList() {
		// Returns the newest 200 rows in create_time string order; older rows stay in the table
		// but are not returned.
		List<NewsCollect> list = rawQuery(
				"select * from t_NewsCollect order by create_time desc limit 200",
				null);
		return list;
	}

}
