/*
 * Stores and queries notification-center messages in t_notification_table. The reads and the
 * existence check filter on the city code that MenuMgr reports as current. remove and the
 * read-state updates act on matching rows of every city. The is_new column holds the strings
 * "true" and "false", and the update methods change "true" to "false". insertAllByNew looks up the
 * city once and passes each message to save, which converts it with NotificationTable.converter
 * before inserting.
 */
package cn.welravia.wisdom.sqlite.dao.impl;

import android.content.Context;

import cn.welravia.notify.NotificationEntity;
import cn.welravia.sqlite.dao.impl.BaseDaoImpl;
import cn.welravia.tools.Log;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.sqlite.dao.NotificationDao;
import cn.welravia.wisdom.sqlite.model.NotificationTable;
import cn.welravia.wisdom.sqlite.util.DBHelper;

import java.util.List;

public class NotificationDaoImpl extends
		BaseDaoImpl<NotificationTable> implements NotificationDao {

	public NotificationDaoImpl(Context context) {
		super(new DBHelper(context));
	}

	@Override
	public boolean isExist(Context context, NotificationEntity.Message entity) {

		if (entity == null) {
			Log.e("notification is null");
			return false;
		} else {
			String cityCode = MenuMgr.getInstance().getCityCode(context);
			// A message counts as present when a row for the current city has its id in item_id.
			final String sql = "select * from t_notification_table where city_code=? and item_id=?";
			final String[] params = { cityCode, entity.getId() };
			return isExist(sql, params);
		}

	}

	@Override
	public List<NotificationTable> findAllByNew(Context context) {

		String cityCode = MenuMgr.getInstance().getCityCode(context);

		String sql = "select * from t_notification_table where "
				+ "city_code=? and is_new=? and msg_type<>? and msg_type<>? and msg_type<>?" + "";

		// These are the same three excluded message types as in findAll, so both lists show the
		// same kinds of message.
		return rawQuery(sql, new String[] { cityCode, "true", "2","4","7" });

	}

	@Override
	public List<NotificationTable> findAll(Context context) {

		String cityCode = MenuMgr.getInstance().getCityCode(context);

		// Descending string order puts "true" before "false", so unread messages come first, and
		// each group is listed newest first.
		String sql = "select * from t_notification_table where "
				+ "city_code=? and msg_type<>? and msg_type<>? and msg_type<>? order by is_new desc," +
				" insert_date desc";

		return rawQuery(sql, new String[] { cityCode, "2", "4", "7" });
	}

	@Override
	public List<NotificationTable> findAllByMsgType(Context context,
			String msgType) {

		String cityCode = MenuMgr.getInstance().getCityCode(context);

		String sql = "select * from t_notification_table where "
				+ "city_code=? and msg_type=? order by is_new desc,insert_date desc";

		return rawQuery(sql, new String[] { cityCode, msgType });
	}

	@Override
	public void remove(NotificationEntity.Message entity) {

		if (entity == null) {
			Log.e("Notification is null");

		} else {
			String sql = "delete from t_notification_table where item_id=?";
			String[] params = { entity.getId() };
			execSql(sql, params);
		}
	}

	@Override
	public void insertAllByNew(Context context, List<NotificationEntity.Message> list) {

		if (list == null) {
			Log.e("Notification list is null");
		} else {

			String cityCode = MenuMgr.getInstance().getCityCode(context);

			// A null entry in the list is logged and skipped by save, not inserted.
			for (NotificationEntity.Message notice : list) {

				save(cityCode, notice);

			}

		}

	}

	@Override
	public void updateNewByMsgType(String msgType) {

		if (StringUtil.isEmpty(msgType)) {
			Log.e("msgType is null or empty...");
		} else {
			String sql = "update t_notification_table set is_new=? where msg_type=?";
			String[] params = { "false", msgType };
			execSql(sql, params);
		}

	}

	@Override
	public void updateNewById(String id) {
		if (StringUtil.isEmpty(id)) {
			Log.e("item id is null or null");
		} else {
			// This matches the table's own id column, unlike remove, which matches item_id.
			String sql = "update t_notification_table set is_new=? where id=?";
			String[] params = { "false", id };
			execSql(sql, params);
		}
	}

	@Override
	public void updateAllNew() {
		String sql = "update t_notification_table set is_new=? where is_new=?";
		String[] params = { "false", "true" };
		execSql(sql, params);
	}

	@Override
	public void save(String cityCode, NotificationEntity.Message entity) {
		if (entity == null) {
			Log.e("notification is null");
		} else {
			NotificationTable dbTable = NotificationTable.converter(entity,
					cityCode);
			this.insert(dbTable);
		}
	}

	@Override
	public List<NotificationTable> findNewByMsgType(Context context,
			String msgType) {

		String cityCode = MenuMgr.getInstance().getCityCode(context);

		String sql = "select * from t_notification_table where "
				+ "city_code=? and msg_type=? and is_new=? order by insert_date desc";

		List<NotificationTable> list = rawQuery(sql, new String[] { cityCode, msgType,
				"true" });

		return list;

	}

}
