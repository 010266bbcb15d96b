package cn.welravia.wisdom.sqlite.service;

import android.content.Context;

import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.sqlite.dao.impl.FavoriteInfoDaoImpl;
import cn.welravia.wisdom.sqlite.model.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 功能：我的收藏，按当前城市保存
 * 
 */
public class FavoriteService {

	/**
	 * The instance and the DAO are static and are created on the first getInstance call. Contexts
	 * passed on later calls are not used.
	 */
	private static FavoriteService favoriteService;
	private static FavoriteInfoDaoImpl favoriteDao;

	private FavoriteService(Context context) {
		if (favoriteDao == null) {
			favoriteDao = new FavoriteInfoDaoImpl(context);
		}
	}

	public static FavoriteService getInstance(Context context) {
		if (favoriteService == null) {
			favoriteService = new FavoriteService(context);
		}
		return favoriteService;
	}

	/**
	 * 功能：当前城市是否已收藏该菜单项
	 */
	public boolean isExist(Context context, SubMenuItemEntity item) {
		String cityCode = MenuMgr.getInstance().getCityCode(context);
		return favoriteDao.isExist(cityCode, item.getItem_id());
	}

	/**
	 * 功能：收藏到当前城市，已收藏的不重复添加
	 */
	public void add2Favorite(Context context, SubMenuItemEntity item) {
		// Duplicates are judged by city code plus item id, so the same item can be favorited once
		// in each city.
		if (!isExist(context, item)) {
			String cityCode = MenuMgr.getInstance().getCityCode(context);
			favoriteDao.insert(FavoriteInfo.converter(item, cityCode));
		}
	}

	/**
	 * 功能：取消收藏
	 */
	public void removeFavorite(SubMenuItemEntity item) {
		// Only the item id is passed here, with no city code.
		favoriteDao.removeByItemId(item.getItem_id());
	}

	/**
	 * 功能：查询某城市的收藏
	 */
	public List<SubMenuItemEntity> findByCityCode(String cityCode) {
		List<SubMenuItemEntity> result = new ArrayList<SubMenuItemEntity>();
		for (FavoriteInfo info : favoriteDao.findByCityCode(cityCode)) {
			// Adds one entry per stored row, in the order the DAO returns them.
			result.add(JsonUtil.toObject(info.getItemInfo(), SubMenuItemEntity.class));
		}
		return result;
	}
}
