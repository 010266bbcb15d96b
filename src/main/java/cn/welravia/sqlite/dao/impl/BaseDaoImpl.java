package cn.welravia.sqlite.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;
import cn.welravia.sqlite.dao.BaseDao;
import cn.welravia.sqlite.util.MyDBHelper;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于注解的数据表操作：表名取@Table，列取@Column，主键取@Id。
 * 子类声明为 {@code XxxDaoImpl extends BaseDaoImpl<Xxx>}，实体类型从父类泛型取得。
 */
public class BaseDaoImpl<T> implements BaseDao<T> {
	
	private MyDBHelper dbHelper;
	
	private Class<T> clazz;
	
	private String tableName;
	
	/**
	 * 带@Column的字段
	 */
	private List<Field> columns = new ArrayList<Field>();
	
	/**
	 * 带@Id的字段
	 */
	private Field idField;
	
	@SuppressWarnings("unchecked")
	public BaseDaoImpl(MyDBHelper dbHelper) {
		this.dbHelper = dbHelper;
		clazz = (Class<T>) ((ParameterizedType) getClass()
				.getGenericSuperclass()).getActualTypeArguments()[0];
		tableName = clazz.getAnnotation(Table.class).name();
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				columns.add(field);
				if (field.isAnnotationPresent(Id.class)) {
					idField = field;
				}
			}
		}
	}
	
	@Override
	public long insert(T entity) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		return db.insert(tableName, null, toValues(entity));
	}
	
	@Override
	public void update(T entity) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			String id = String.valueOf(idField.get(entity));
			db.update(tableName, toValues(entity),
					idField.getAnnotation(Column.class).name() + "=?",
					new String[] { id });
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public List<T> rawQuery(String sql, String[] args) {
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : columns) {
					int index = cursor.getColumnIndex(field
							.getAnnotation(Column.class).name());
					if (index < 0 || cursor.isNull(index)) {
						continue;
					}
					Class<?> type = field.getType();
					if (type == int.class || type == Integer.class) {
						field.set(entity, cursor.getInt(index));
					} else if (type == long.class || type == Long.class) {
						field.set(entity, cursor.getLong(index));
					} else {
						field.set(entity, cursor.getString(index));
					}
				}
				list.add(entity);
			}
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}
	
	@Override
	public boolean isExist(String sql, String[] args) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		try {
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}
	
	@Override
	public void execSql(String sql, Object[] args) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// execSQL(sql, null) 会抛异常，无参数时走单参数版本
		if (args == null) {
			db.execSQL(sql);
		} else {
			db.execSQL(sql, args);
		}
	}
	
	/**
	 * 实体转为列值，不含@Id列（由数据库自增）
	 */
	private ContentValues toValues(T entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns) {
				if (field == idField) {
					continue;
				}
				String name = field.getAnnotation(Column.class).name();
				Object value = field.get(entity);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Integer) {
					values.put(name, (Integer) value);
				} else if (value instanceof Long) {
					values.put(name, (Long) value);
				} else {
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}
}
