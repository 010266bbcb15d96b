/*
 * Single entry point for the cached news list. A lazily created singleton owns one static
 * NewsInfoDaoImpl, forwards writes, read marks and clearing to it, and rebuilds NewsList objects
 * from cached rows.
 */
package cn.welravia.external.news.sqlite.service;

import android.content.Context;
import android.util.Log;

import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.sqlite.dao.Impl.NewsInfoDaoImpl;
import cn.welravia.external.news.sqlite.model.NewsInfo;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoService {
	private static NewsInfoService newsInfoService;
	private static NewsInfoDaoImpl newsInfoDao;

	private NewsInfoService(Context context) {
		if (newsInfoDao == null) {
			newsInfoDao = new NewsInfoDaoImpl(context);
		}
	}

	/**
	 * The first caller's context opens the database; later calls return the same instance whatever
	 * context they pass.
	 */
	public static NewsInfoService getInstance(Context context) {
		if (newsInfoService == null) {
			newsInfoService = new NewsInfoService(context);
		}
		return newsInfoService;
	}

	public void insertToDb(NewsList entity, String cityCode) {
		if (entity != null) {
			newsInfoDao.insertToDb(entity, cityCode);
		}
	}

	public void isRead(NewsList newsId) {
		if (newsId != null) {
			newsInfoDao.isRead(newsId);
		}
	}

	/**
	 * 读取本地数据库资讯列表
	 */
	public List<NewsList> readNewsFromCache(String city_code, String channel,
			String maxID) {
		List<NewsList> newsList = new ArrayList<NewsList>();
		List<NewsInfo> newsInfoList = new ArrayList<NewsInfo>();
		newsInfoList = newsInfoDao.queryFromDb(city_code, channel, maxID);

		for (NewsInfo newsInfo : newsInfoList) {
			NewsList newsEntity;
			int isRead = newsInfo.getIsRead();
			String appInfo = newsInfo.getNews_info();
			Log.v("isRead", String.valueOf(isRead));
			// Rows with empty JSON, or JSON that parses to null, are skipped, so fewer than 20
			// entities may come back.
			if (!StringUtil.isEmpty(appInfo)) {
				newsEntity = JsonUtil.toObject(newsInfo.getNews_info(),
						NewsList.class);
				if (newsEntity != null) {
					// The read flag comes from the isRead column, not the stored JSON, because
					// marking an item read only updates that column.
					newsEntity.setIsRead(isRead);
					newsList.add(newsEntity);
				}
			}

		}
		return newsList;
	}

	public void deleteCache() {
		newsInfoDao.deleteCache();
	}
}
