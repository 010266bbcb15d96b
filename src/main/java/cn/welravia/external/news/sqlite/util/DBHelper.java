/*
 * Opens the news module's SQLite database by passing a fixed file name, a schema version and the
 * two model classes to the shared MyDBHelper base.
 */
package cn.welravia.external.news.sqlite.util;

import android.content.Context;

import cn.welravia.external.news.sqlite.model.NewsCollect;
import cn.welravia.external.news.sqlite.model.NewsInfo;
import cn.welravia.sqlite.util.MyDBHelper;

/**
 * 数据库帮助类
 */
public class DBHelper extends MyDBHelper {

	private final static String DBNAME = "wisdomcity_news.db";// 数据库名称
	private final static int DBVERSION = 2;// 数据库版本

	/**
	 * 需要建表的Class对象
	 */
	private final static Class<?>[] clazz = { NewsCollect.class,NewsInfo.class};
	/**
	 * Each helper uses the same name, version and class list, so every instance opens the same
	 * database file.
	 */
	public DBHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, clazz);
	}
}
