package cn.welravia.wisdom.sqlite.service;

import android.content.Context;

import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.sqlite.dao.impl.HistoryRecordDaoImpl;
import cn.welravia.wisdom.sqlite.model.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 功能：最近使用的菜单项
 * 
 */
public class HistoryRecordService {

	/**
	 * The DAO is static and is built from the first context only. Contexts passed later are
	 * ignored.
	 */
	private static HistoryRecordService historyService;
	private static HistoryRecordDaoImpl historyDao;

	private HistoryRecordService(Context context) {
		if (historyDao == null) {
			historyDao = new HistoryRecordDaoImpl(context);
		}
	}

	public static HistoryRecordService getInstance(Context context) {
		if (historyService == null) {
			historyService = new HistoryRecordService(context);
		}
		return historyService;
	}

	/**
	 * 功能：记录一次使用
	 */
	public void add(Context context, SubMenuItemEntity item) {
		// The context parameter is not used. Each call stamps the record with the current time.
		historyDao.save(HistoryRecord.converter(item));
	}

	/**
	 * 功能：查询所有记录，最近使用的在前
	 */
	public List<SubMenuItemEntity> findAll() {
		List<SubMenuItemEntity> result = new ArrayList<SubMenuItemEntity>();
		for (HistoryRecord record : historyDao.findAll()) {
			// Rows are converted back from JSON in the order the DAO returns them.
			result.add(JsonUtil.toObject(record.getItemInfo(), SubMenuItemEntity.class));
		}
		return result;
	}
}
