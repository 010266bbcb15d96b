package cn.welravia.wisdom.sqlite.dao.impl;

import android.content.Context;

import cn.welravia.sqlite.dao.impl.BaseDaoImpl;
import cn.welravia.wisdom.sqlite.model.HistoryRecord;
import cn.welravia.wisdom.sqlite.util.DBHelper;

import java.util.List;

public class HistoryRecordDaoImpl extends BaseDaoImpl<HistoryRecord> {

	public HistoryRecordDaoImpl(Context context) {
		super(new DBHelper(context));
	}

	/**
	 * 最近使用的在前
	 */
	public List<HistoryRecord> findAll() {
		// Ordered by use_time descending, so the most recently used item comes first.
		String sql = "select * from t_history_record order by use_time desc";
		return rawQuery(sql, null);
	}

	/**
	 * 已有该菜单项时更新使用时间，否则新增
	 */
	public void save(HistoryRecord record) {
		String sql = "select * from t_history_record where item_id=?";
		// Updating the existing row keeps one history row per item_id.
		if (isExist(sql, new String[] { record.getItemId() })) {
			sql = "update t_history_record set item_info=?, use_time=? where item_id=?";
			execSql(sql, new Object[] { record.getItemInfo(),
					record.getUseTime(), record.getItemId() });
		} else {
			insert(record);
		}
	}
}
