/*
 * Single entry point for favourite news. A lazily created singleton wraps one static
 * NewsCollectDaoImpl and forwards collect, status, removal and clearing calls to it.
 * getCollectList turns the stored JSON rows back into NewsContentEntity objects.
 */
package cn.welravia.external.news.sqlite.service;

import android.content.Context;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.sqlite.dao.Impl.NewsCollectDaoImpl;
import cn.welravia.external.news.sqlite.model.NewsCollect;
import cn.welravia.tools.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsCollectService {
	private static NewsCollectService newsCollectService;
	private static NewsCollectDaoImpl newsCollectDaoImpl;

	private NewsCollectService(Context context) {
		if (newsCollectDaoImpl == null) {
			newsCollectDaoImpl = new NewsCollectDaoImpl(context);
		}
	}

	/**
	 * Only the first call's context opens the database; later contexts are ignored and the same
	 * instance is returned.
	 */
	public static NewsCollectService getInstance(Context context) {
		if (newsCollectService == null) {
			newsCollectService = new NewsCollectService(context);
		}
		return newsCollectService;
	}

	public void collect(String newsId, NewsContentEntity entity, String cTime) {
		newsCollectDaoImpl.collect(newsId, entity, cTime);

	}

	public boolean getCollect(String newsId) {
		return newsCollectDaoImpl.getCollect(newsId);
	}

	public void unCollect(String newsId) {
		newsCollectDaoImpl.unCollect(newsId);
	}
	
	/**
	 * 获取收藏的列表
	 */
	public List<NewsContentEntity>  getCollectList(){
		NewsContentEntity mNewsContentEntity;
		List<NewsContentEntity> listDetail=new ArrayList<NewsContentEntity>();
		// At most 200 rows, newest first by create_time.
		List<NewsCollect> listCollect=newsCollectDaoImpl.getCollectEntityList();
		for (NewsCollect newsCollect : listCollect) {
			mNewsContentEntity=JsonUtil.toObject(newsCollect.getNews_detail(), NewsContentEntity.class);
			// Rows whose JSON yields null are skipped, so the result can be shorter than the
			// number of rows read.
			if(mNewsContentEntity!=null){
			listDetail.add(mNewsContentEntity);
			}	
	    }	
		return listDetail;
	}

	public void deleteCache() {
		newsCollectDaoImpl.deleteCache();

	}

}
