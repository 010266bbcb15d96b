package cn.welravia.wisdom.sqlite.dao.impl;

import android.content.Context;

import cn.welravia.sqlite.dao.impl.BaseDaoImpl;
import cn.welravia.wisdom.sqlite.model.FavoriteInfo;
import cn.welravia.wisdom.sqlite.util.DBHelper;

import java.util.List;

/**
 * Each instance opens through its own new DBHelper.
 */
public class FavoriteInfoDaoImpl extends BaseDaoImpl<FavoriteInfo> {

	public FavoriteInfoDaoImpl(Context context) {
		super(new DBHelper(context));
	}

	/**
	 * A favorite is keyed by both city and item, so one item can be a favorite in several cities.
	 */
	public boolean isExist(String cityCode, String itemId) {
		String sql = "select * from t_favorite_info where city_code=? and item_id=?";
		return isExist(sql, new String[] { cityCode, itemId });
	}

	/**
	 * 按收藏先后查询某城市的收藏
	 */
	public List<FavoriteInfo> findByCityCode(String cityCode) {
		// Ordered by insert_date ascending, so the oldest favorite comes first.
		String sql = "select * from t_favorite_info where city_code=? order by insert_date";
		return rawQuery(sql, new String[] { cityCode });
	}

	/**
	 * Deletes the item from every city, unlike isExist, which checks one city.
	 */
	public void removeByItemId(String itemId) {
		String sql = "delete from t_favorite_info where item_id=?";
		execSql(sql, new String[] { itemId });
	}
}
