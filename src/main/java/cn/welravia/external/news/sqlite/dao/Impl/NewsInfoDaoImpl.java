/*
 * Caches news list entries in t_NewsInfo as one row per NewsList, tagged with a city code and a
 * channel. Rows are written through NewsInfo.converter, read back in pages keyed by news id,
 * marked read by id, or wiped all at once.
 */
package cn.welravia.external.news.sqlite.dao.Impl;

import android.content.Context;

import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.sqlite.dao.NewsInfoDao;
import cn.welravia.external.news.sqlite.model.NewsInfo;
import cn.welravia.external.news.sqlite.util.DBHelper;
import cn.welravia.sqlite.dao.impl.BaseDaoImpl;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoDaoImpl extends BaseDaoImpl<NewsInfo> implements
		NewsInfoDao {

	public NewsInfoDaoImpl(Context context) {
		super(new DBHelper(context));
	}

	@Override
	public void isRead(NewsList newsId) {
		if (newsId != null) {
			// Matches the row whose news_id was taken from the same getResultDetail_id value at
			// insert time; a null argument does nothing.
			execSql("update t_NewsInfo set isRead=1 where news_id=?",
					new String[] { String.valueOf(newsId.getResultDetail_id()) });
		}

	}

	@Override
	public void insertToDb(NewsList entity, String cityCode) {
		if (entity != null) {
			insert(NewsInfo.converter(entity, cityCode));
		}
	}

	@Override
	public List<NewsInfo> queryFromDb(String city_code, String channel,
			String maxID) {
		List<NewsInfo> newsInfoList = new ArrayList<NewsInfo>();
		// Cursor paging: returns up to 20 rows of one city and channel whose news_id is below
		// maxID, highest first, so the next page passes the lowest id seen.
		newsInfoList = rawQuery(
				"select * from t_NewsInfo where city_code=? and news_channel=? and news_id<? order by news_id desc limit 20 ",
				new String[] { city_code, channel, maxID });
		return newsInfoList;
	}

	@Override
	public void deleteCache() {
		execSql("delete from t_NewsInfo", null);
	}

}
