package cn.welravia.sqlite.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;

import java.lang.reflect.Field;

/**
 * 数据库帮助类，按传入的实体类建表；版本升级时删表重建
 */
public class MyDBHelper extends SQLiteOpenHelper {
	
	/**
	 * 需要建表的实体类
	 */
	private Class<?>[] tableClasses;
	
	public MyDBHelper(Context context, String name, CursorFactory factory,
			int version, Class<?>[] tableClasses) {
		super(context, name, factory, version);
		this.tableClasses = tableClasses;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> clazz : tableClasses) {
			db.execSQL(createTableSql(clazz));
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> clazz : tableClasses) {
			db.execSQL("DROP TABLE IF EXISTS "
					+ clazz.getAnnotation(Table.class).name());
		}
		onCreate(db);
	}
	
	/**
	 * 建表语句：@Id列为自增主键，int/long为INTEGER，其余为文本
	 */
	private String createTableSql(Class<?> clazz) {
		StringBuilder sql = new StringBuilder("CREATE TABLE ");
		sql.append(clazz.getAnnotation(Table.class).name()).append(" (");
		boolean first = true;
		for (Field field : clazz.getDeclaredFields()) {
			Column column = field.getAnnotation(Column.class);
			if (column == null) {
				continue;
			}
			if (!first) {
				sql.append(", ");
			}
			first = false;
			sql.append(column.name()).append(' ');
			Class<?> type = field.getType();
			if (field.isAnnotationPresent(Id.class)) {
				sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
			} else if (type == int.class || type == Integer.class
					|| type == long.class || type == Long.class) {
				sql.append("INTEGER");
			} else if (column.length() > 0) {
				sql.append("VARCHAR(").append(column.length()).append(')');
			} else {
				sql.append("TEXT");
			}
		}
		return sql.append(')').toString();
	}
}
