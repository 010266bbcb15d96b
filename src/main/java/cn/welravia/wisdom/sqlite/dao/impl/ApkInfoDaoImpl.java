/*
 * Reads rows of t_apk_info through the base DAO, either all of them or by key, on a DBHelper built
 * from the given context.
 */
package cn.welravia.wisdom.sqlite.dao.impl;

import android.content.Context;

import cn.welravia.sqlite.dao.impl.BaseDaoImpl;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.sqlite.model.ApkInfo;
import cn.welravia.wisdom.sqlite.util.DBHelper;

import java.util.List;

public class ApkInfoDaoImpl extends BaseDaoImpl<ApkInfo> {

	public ApkInfoDaoImpl(Context context) {
		super(new DBHelper(context));
	}

	public List<ApkInfo> queryAll() {
		String sql = "select * from t_apk_info";
		return rawQuery(sql, new String[] {});
	}

	public boolean isExist(String key) {
		if (StringUtil.isEmpty(key))
			return false;

		String sql = "select * from t_apk_info where key=?";
		return this.isExist(sql, new String[] { key });
	}

	public ApkInfo findByKey(String key) {
		// An empty key returns null without a query. Zero or several matching rows also return
		// null, so only a single match comes back.
		if (StringUtil.isEmpty(key))
			return null;

		String sql = "select * from t_apk_info where key=?";
		List<ApkInfo> items = rawQuery(sql, new String[] { key });
		if (items != null && items.size() == 1) {
			return items.get(0);
		}
		return null;
	}

}
