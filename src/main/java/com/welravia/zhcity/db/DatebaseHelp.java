/*
 * Manages the app's local SQLite database through SQLiteOpenHelper. It creates six tables
 * (favourites, a capped viewing history, eye types, config, icons and areas) and can seed the
 * database file from a bundled asset. It offers insert, query and delete helpers for those tables.
 * Most helpers open the database, do their work and close the handle before returning, so no
 * connection is held between calls. The favourite helpers also keep the static
 * SurfingSceneApp.isFav map and SurfingSceneApp.myfav string in step with the MY_FAV_GLOBAL_EYE
 * table.
 */
package com.welravia.zhcity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.domain.GeyeType;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库服务帮助类
 * 
 */
public class DatebaseHelp extends SQLiteOpenHelper {

	/**
	 * Shared instance created lazily by getInstance and closed by closeDb. closeDb keeps the
	 * reference, so later getInstance calls return the same helper, which reopens the database on
	 * its next use.
	 */
	private static DatebaseHelp instance;

	/**
	 * Directory where checkDataBaseExistence looks for the database file and copyDatabaseFile
	 * writes it. It is joined with DB_NAME to form the full path.
	 */
	private static String DB_PATH = "/data/data/com.welravia.zhcity/databases/";

	/**
	 * Serves as the name of the database file opened by the helper and as the asset name read by
	 * copyDatabaseFile, so the two must match.
	 */
	private static String DB_NAME = "GLOBAL_EYE.db";

	/**
	 * 我的最爱视频表表名
	 */
	private static String MY_FAV_GLOBAL_EYE_TABLE = "MY_FAV_GLOBAL_EYE";

	/**
	 * 系统区域表名
	 */
	private static final String AREAS_TABLE = "AREAS_TABLE";

	/**
	 * 历史表保存虚拟摄像表信息
	 */
	private static final String HISTORY_TABLE = "HISTORY_TABLE";

	/**
	 * Kept so that copyDatabaseFile can reach the app's assets.
	 */
	private Context myContext;

	/**
	 * Returns the one shared helper, creating it on the first call with that call's context. Later
	 * calls ignore their context argument.
	 */
	public static DatebaseHelp getInstance(Context context) {
		if (instance == null) {
			instance = new DatebaseHelp(context);

		}
		return instance;
	}

	/**
	 * Closes the shared helper's database if an instance exists. The context argument is not used.
	 */
	public static void closeDb(Context context) {
		if (instance != null) {
			instance.close();
		}
	}

	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public DatebaseHelp(Context context) {
		// Passes version 5 to SQLiteOpenHelper. When an existing file has a lower version,
		// onUpgrade runs and rebuilds every table, discarding their rows.
		super(context, DB_NAME, null, 5);
		myContext = context;
	}

	/**
	 * 
	 * @param context
	 * @param flag
	 *            是否从assets复制数据库文件
	 */
	public DatebaseHelp(Context context, boolean flag) {
		this(context);
		// Copies the asset database only when flag is true, and copyDatabaseFile then copies only
		// if no database can be opened at DB_PATH yet.
		if (flag) {
			this.myContext = context;
			copyDatabaseFile();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each table is dropped before it is created, so no CREATE fails on a table of the same
		// name already in the file.
		db.execSQL("DROP TABLE IF EXISTS MY_FAV_GLOBAL_EYE;");
		db.execSQL("DROP TABLE IF EXISTS HISTORY_TABLE;");
		db.execSQL("DROP TABLE IF EXISTS GLOBAL_EYE_TYPE;");
		db.execSQL("DROP TABLE IF EXISTS SYSTEM_CONFIG;");
		db.execSQL("DROP TABLE IF EXISTS ICON_IMG;");
		db.execSQL("DROP TABLE IF EXISTS AREAS_TABLE;");
		StringBuffer sql = new StringBuffer();

		// Favourites table. queryAllOrderByPuName reads these columns by position 0 to 11, so
		// their order here must not change.
		sql.append("CREATE TABLE MY_FAV_GLOBAL_EYE(")
				.append("PUID_AND_CHANNELNO TEXT NOT NULL,")
				.append("PU_NAME TEXT,").append("IS_ONLINE INTEGER,")
				.append("SHOWFLAG INTEGER,").append("HIGHFLAG INTEGER,")
				.append("PANORAMALFAG INTEGER,").append("GEYEID INTEGER,")
				.append("LABEL TEXT,").append("GEYE_TYPE TEXT,")
				.append("LONGITUDE TEXT,").append("LATITUDE TEXT,")
				.append("INTRO TEXT,").append("ID INTEGER PRIMARY KEY);");
		db.execSQL(sql.toString());

		StringBuffer sql1 = new StringBuffer();

		// History table, with the same columns as favourites. ID sits at position 12, which
		// insertIntoHistoryTable and queryAllHistoryByPuName read by index. As an INTEGER PRIMARY
		// KEY, ID normally receives a value above the current maximum, which the 20-row cap relies
		// on to find the oldest row.
		sql1.append("CREATE TABLE HISTORY_TABLE(")
				.append("PUID_AND_CHANNELNO TEXT NOT NULL,")
				.append("PU_NAME TEXT,").append("IS_ONLINE INTEGER,")
				.append("SHOWFLAG INTEGER,").append("HIGHFLAG INTEGER,")
				.append("PANORAMALFAG INTEGER,").append("GEYEID INTEGER,")
				.append("LABEL TEXT,").append("GEYE_TYPE TEXT,")
				.append("LONGITUDE TEXT,").append("LATITUDE TEXT,")
				.append("INTRO TEXT,").append("ID INTEGER PRIMARY KEY );");
		db.execSQL(sql1.toString());

		db.execSQL("CREATE TABLE GLOBAL_EYE_TYPE (TYPE_ID TEXT NOT NULL PRIMARY KEY,"
				+ "TYPE_NAME TEXT,PARENT_ID TEXT,ICON BLOB);");
		db.execSQL("CREATE TABLE SYSTEM_CONFIG (ID INTEGER NOT NULL ,PARME_NAME TEXT,PARME_VALUE TEXT);");
		db.execSQL("CREATE TABLE ICON_IMG (PUID TEXT NOT NULL,ICON BLOB);");
		// Area rows form a tree through parentCode. The area queries read areaCode, areaName and
		// parentCode as columns 0, 1 and 2.
		db.execSQL("CREATE TABLE AREAS_TABLE (areaCode TEXT NOT NULL,areaName TEXT NOT NULL,parentCode TEXT NOT NULL);");

	}

	/**
	 * 更新时调用
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every upgrade, from any old version, drops all six tables and recreates them with the
		// same statements as onCreate. Stored favourites, history and areas are therefore lost.
		db.execSQL("DROP TABLE IF EXISTS MY_FAV_GLOBAL_EYE;");
		db.execSQL("DROP TABLE IF EXISTS HISTORY_TABLE;");
		db.execSQL("DROP TABLE IF EXISTS GLOBAL_EYE_TYPE;");
		db.execSQL("DROP TABLE IF EXISTS SYSTEM_CONFIG;");
		db.execSQL("DROP TABLE IF EXISTS ICON_IMG;");
		db.execSQL("DROP TABLE IF EXISTS AREAS_TABLE;");
		StringBuffer sql = new StringBuffer();

		sql.append("CREATE TABLE MY_FAV_GLOBAL_EYE(")
				.append("PUID_AND_CHANNELNO TEXT NOT NULL,")
				.append("PU_NAME TEXT,").append("IS_ONLINE INTEGER,")
				.append("SHOWFLAG INTEGER,").append("HIGHFLAG INTEGER,")
				.append("PANORAMALFAG INTEGER,").append("GEYEID INTEGER,")
				.append("LABEL TEXT,").append("GEYE_TYPE TEXT,")
				.append("LONGITUDE TEXT,").append("LATITUDE TEXT,")
				.append("INTRO TEXT,").append("ID INTEGER PRIMARY KEY );");
		db.execSQL(sql.toString());

		StringBuffer sql1 = new StringBuffer();

		sql1.append("CREATE TABLE HISTORY_TABLE(")
				.append("PUID_AND_CHANNELNO TEXT NOT NULL,")
				.append("PU_NAME TEXT,").append("IS_ONLINE INTEGER,")
				.append("SHOWFLAG INTEGER,").append("HIGHFLAG INTEGER,")
				.append("PANORAMALFAG INTEGER,").append("GEYEID INTEGER,")
				.append("LABEL TEXT,").append("GEYE_TYPE TEXT,")
				.append("LONGITUDE TEXT,").append("LATITUDE TEXT,")
				.append("INTRO TEXT,").append("ID INTEGER PRIMARY KEY );");
		db.execSQL(sql1.toString());

		db.execSQL("CREATE TABLE GLOBAL_EYE_TYPE (TYPE_ID TEXT NOT NULL PRIMARY KEY,"
				+ "TYPE_NAME TEXT,PARENT_ID TEXT,ICON BLOB);");
		db.execSQL("CREATE TABLE SYSTEM_CONFIG (ID INTEGER NOT NULL ,PARME_NAME TEXT,PARME_VALUE TEXT);");
		db.execSQL("CREATE TABLE ICON_IMG (PUID TEXT NOT NULL,ICON BLOB);");
		db.execSQL("CREATE TABLE AREAS_TABLE (areaCode TEXT NOT NULL,areaName TEXT NOT NULL,parentCode TEXT NOT NULL);");
	}

	/**
	 * Overwrites the file at DB_PATH + DB_NAME with the bundled asset, but only when no database
	 * can be opened there yet.
	 */
	public void copyDatabaseFile() {
		InputStream myInput = null;
		OutputStream myOutput = null;
		SQLiteDatabase d = null;

		if (checkDataBaseExistence() == false) {

			// Opening a readable database first makes SQLiteOpenHelper create the databases
			// directory and an empty file, which the byte copy below then replaces.
			d = getReadableDatabase();
			try {
				// Open your local db as the input stream
				myInput = myContext.getAssets().open(DB_NAME);

				// Path to the just created empty db
				String outFileName = DB_PATH + DB_NAME;

				// Open the empty db as the output stream
				myOutput = new FileOutputStream(outFileName);

				// transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[1024];
				int length;
				// Copies 1024 bytes at a time until read returns -1 at end of stream.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
			} catch (FileNotFoundException e) {

			} catch (IOException e) {

			} finally {
				try {
					// Close the streams
					myOutput.flush();
					myOutput.close();
					myInput.close();
					// Closes the temporary handle after the copy, so the helper's next open reads
					// the copied file.
					if (d != null && d.isOpen()) {
						d.close();
					}
				} catch (Exception localException1) {
				}
			}

		}
	}

	/**
	 * Reports whether a database at DB_PATH + DB_NAME opens read-only. A missing or unopenable
	 * file raises SQLiteException, which counts as absent, and a successful check closes the
	 * handle at once.
	 */
	private boolean checkDataBaseExistence() {
		SQLiteDatabase checkDb = null;
		try {
			checkDb = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException localSQLiteException) {
		}
		if (checkDb != null) {
			checkDb.close();
		}
		return checkDb != null;
	}

	/**
	 * Inserts a fixed row with TYPE_ID "1" into GLOBAL_EYE_TYPE. TYPE_ID is the primary key, so a
	 * second call hits a conflict, which SQLiteDatabase.insert reports by returning -1.
	 */
	public void insert() {
		SQLiteDatabase d = this.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("TYPE_ID", "1");
		cv.put("TYPE_NAME", "类型名称");
		d.insert("GLOBAL_EYE_TYPE", null, cv);
		d.close();
	}

	/**
	 * 根据地球眼类型id删除一条地球眼类型
	 * 
	 * @param typeId
	 *            地球眼类型id
	 * @return
	 */
	public int deleteGlobalEyeTypeByTypeId(String typeId) {
		SQLiteDatabase d = this.getWritableDatabase();
		// Returns how many rows were deleted, 0 when no type has that id.
		int count = d.delete("GLOBAL_EYE_TYPE", "TYPE_ID=?",
				new String[] { typeId });
		d.close();
		return count;
	}

	/**
	 * 删除所有类型
	 * 
	 * @return
	 */
	public int deleteAllGlobalEyeTypes() {
		SQLiteDatabase d = this.getWritableDatabase();
		// A null where clause deletes every row, and the count of removed rows is returned.
		int count = d.delete("GLOBAL_EYE_TYPE", null, null);
		d.close();
		return count;
	}

	/**
	 * 将数据插入系统区域表中
	 * 
	 * @param listAreaEntity
	 *            区域集合对象
	 * @return long 始终返回1
	 */
	public long insertIntoAreasTable(List<AreaEntity> listAreaEntity) {
		SQLiteDatabase d = this.getWritableDatabase();
		// Null or empty input skips the inserts. Both branches return 1, so the result carries no
		// success information.
		if (listAreaEntity != null && listAreaEntity.size() > 0) {
			// Runs all inserts in one transaction so the batch commits together. An insert that
			// fails returns -1 without stopping the loop.
			d.beginTransaction();
			for (int i = 0; i < listAreaEntity.size(); i++) {
				AreaEntity entity = listAreaEntity.get(i);
				ContentValues cv = new ContentValues();
				cv.put("areaCode", entity.getAreaCode());
				cv.put("areaName", entity.getAreaName());
				cv.put("parentCode", entity.getParentCode());
				d.insert(AREAS_TABLE, null, cv);
			}
			d.setTransactionSuccessful();
			d.endTransaction();
			d.close();
			return 1;
		}
		return 1;
	}

	/**
	 * 查询所有省份
	 * 
	 * @return
	 */
	public List<AreaEntity> queryAllProvince() {
		SQLiteDatabase d = this.getReadableDatabase();
		// Rows whose parentCode is "100000" come back ordered by name descending. cityIndex
		// records each row's position in that order, starting at 0.
		Cursor cursor = d.query(AREAS_TABLE, null, "parentCode=?",
				new String[] { "100000" }, null, null, " areaName desc");
		List<AreaEntity> list = new ArrayList<AreaEntity>();
		int cityIndex = 0;
		while (cursor.moveToNext()) {
			AreaEntity entitie = new AreaEntity();
			entitie.setCityIndex(cityIndex);
			entitie.setAreaCode(cursor.getString(0));
			entitie.setAreaName(cursor.getString(1));
			entitie.setParentCode(cursor.getString(2));
			list.add(entitie);
			cityIndex++;
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		d.close();
		return list;
	}

	/**
	 * 查询所有城市
	 * 
	 * @return
	 */
	public List<AreaEntity> queryAllCity() {
		SQLiteDatabase d = this.getReadableDatabase();
		// Takes every row whose parentCode is not "100000", in the table's natural order.
		// cityIndex numbers them 0, 1, 2 and so on as they are read.
		Cursor cursor = d.query(AREAS_TABLE, null, "parentCode<>?",
				new String[] { "100000" }, null, null, null);
		List<AreaEntity> list = new ArrayList<AreaEntity>();
		int cityIndex = 0;
		while (cursor.moveToNext()) {
			AreaEntity entitie = new AreaEntity();
			entitie.setCityIndex(cityIndex);
			entitie.setAreaCode(cursor.getString(0));
			entitie.setAreaName(cursor.getString(1));
			entitie.setParentCode(cursor.getString(2));
			list.add(entitie);
			cityIndex++;
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		d.close();
		return list;
	}

	/**
	 * 查询所有市根据父id
	 * 
	 * @return
	 */
	public List<AreaEntity> queryCitysByParentId(String cityId) {
		SQLiteDatabase d = this.getReadableDatabase();
		// Returns the rows whose parentCode equals the given code, ordered by name descending. For
		// example, three matches get cityIndex 0, 1 and 2 in that order.
		Cursor cursor = d.query(AREAS_TABLE, null, "parentCode=?",
				new String[] { cityId }, null, null, " areaName desc");
		List<AreaEntity> list = new ArrayList<AreaEntity>();
		int cityIndex = 0;
		while (cursor.moveToNext()) {
			AreaEntity entitie = new AreaEntity();
			entitie.setCityIndex(cityIndex);
			entitie.setAreaCode(cursor.getString(0));
			entitie.setAreaName(cursor.getString(1));
			entitie.setParentCode(cursor.getString(2));
			list.add(entitie);
			cityIndex++;
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		d.close();
		return list;
	}

	/**
	 * 根据区域名称查询区域
	 * 
	 * @return
	 */
	public List<AreaEntity> queryAreaCodeByCityId(String cityName) {
		SQLiteDatabase d = this.getReadableDatabase();
		// Matches rows whose areaName equals cityName exactly. Several areas sharing that name all
		// come back, indexed from 0.
		Cursor cursor = d.query(AREAS_TABLE, null, "areaName=?",
				new String[] { cityName }, null, null, " areaName desc");
		List<AreaEntity> list = new ArrayList<AreaEntity>();
		int cityIndex = 0;
		while (cursor.moveToNext()) {
			AreaEntity entitie = new AreaEntity();
			entitie.setCityIndex(cityIndex);
			entitie.setAreaCode(cursor.getString(0));
			entitie.setAreaName(cursor.getString(1));
			entitie.setParentCode(cursor.getString(2));
			list.add(entitie);
			cityIndex++;
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		d.close();
		return list;
	}

	/**
	 * 插入一条数据至历史表中.控制历史记录最多20条
	 * 
	 * @param globalEyeEntity
	 * @return
	 */
	public long insertIntoHistoryTable(GlobalEyeEntity globalEyeEntity) {
		// Caps the history at 20 rows. When 20 or more rows already exist, the single row with the
		// lowest ID is deleted before the new row is inserted. For example, with 20 rows the first
		// is removed and the insert brings the count back to 20.
		SQLiteDatabase d = getWritableDatabase();

		// Sorting by ID ascending puts the lowest id first. Column 12 is ID, and -1 stays only if
		// the cursor has no first row.
		Cursor cursor = d.query(HISTORY_TABLE, null, null, null, null, null,
				"ID ASC");
		if (cursor != null && cursor.getCount() >= 20) {
			int i = -1;
			if (cursor.moveToFirst()) {
				i = cursor.getInt(12);
			}
			if (i >= 0) {
				d.delete(HISTORY_TABLE, "ID=?", new String[] { String
						.valueOf(i) });
			}
		}

		ContentValues cv = new ContentValues();
		cv.put("PUID_AND_CHANNELNO", globalEyeEntity.getPuidAndChannelno());
		cv.put("PU_NAME", globalEyeEntity.getPuName());
		cv.put("IS_ONLINE", String.valueOf(globalEyeEntity.getIsOnline()));
		cv.put("SHOWFLAG", String.valueOf(globalEyeEntity.getShowflag()));
		cv.put("HIGHFLAG", String.valueOf(globalEyeEntity.getHighflag()));
		cv.put("PANORAMALFAG",
				String.valueOf(globalEyeEntity.getPanoramaflag()));
		cv.put("GEYEID", String.valueOf(globalEyeEntity.getGeyeId()));
		// Stores a null label as an empty string rather than leaving the column out.
		if (globalEyeEntity.getLable() != null) {
			cv.put("LABEL", String.valueOf(globalEyeEntity.getLable()));
		} else {

			cv.put("LABEL", "");
		}
		// getGeyeType() must not be null here. Only its type name is stored.
		cv.put("GEYE_TYPE",
				String.valueOf(globalEyeEntity.getGeyeType().getTypeName()));
		cv.put("LONGITUDE", String.valueOf(globalEyeEntity.getLongitude()));
		cv.put("LATITUDE", String.valueOf(globalEyeEntity.getLatitude()));
		cv.put("INTRO", String.valueOf(globalEyeEntity.getIntro()));

		// Returns the new row id, or -1 if the insert failed. The cursor from the cap check stays
		// open until after the insert.
		long x = d.insert(HISTORY_TABLE, null, cv);
		if (cursor != null) {
			cursor.close();
		}
		if (d != null) {
			d.close();
		}
		return x;
	}

	/**
	 * 查询所有历史记录
	 * 
	 * @return
	 */
	public List<GlobalEyeEntity> queryAllHistoryByPuName() {
		SQLiteDatabase d = this.getReadableDatabase();
		Cursor cursor = d.query(HISTORY_TABLE, null, null, null, null, null,
				null);
		List<GlobalEyeEntity> list = new ArrayList<GlobalEyeEntity>();
		// Reads columns by their position in the CREATE statement, with ID at 12. The type object
		// is rebuilt from its stored name alone.
		while (cursor.moveToNext()) {
			GlobalEyeEntity tempEntitie = new GlobalEyeEntity();
			GlobalEyeEntity entitie = new GlobalEyeEntity();
			entitie.setPuidAndChannelno(cursor.getString(0));
			entitie.setPuName(cursor.getString(1));
			entitie.setIsOnline(cursor.getInt(2));
			entitie.setShowflag(cursor.getInt(3));
			entitie.setHighflag(cursor.getInt(4));
			entitie.setPanoramaflag(cursor.getInt(5));
			entitie.setGeyeId(cursor.getInt(6));
			entitie.setLable(cursor.getString(7));
			GeyeType geyeType = new GeyeType();
			geyeType.setTypeName(cursor.getString(8));
			entitie.setGeyeType(geyeType);
			entitie.setLongitude(cursor.getString(9));
			entitie.setLatitude(cursor.getString(10));
			entitie.setIntro(cursor.getString(11));
			entitie.setId(cursor.getInt(12));
			list.add(entitie);

		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		d.close();
		return list;
	}

	/**
	 * 查询虚拟摄像机是否存在历史表中 ：存在true，不存在false
	 * 
	 * @return
	 */
	public boolean queryHistoryByPuId(String puid) {
		SQLiteDatabase d = this.getReadableDatabase();
		// Returns true when at least one history row has this PUID_AND_CHANNELNO.
		Cursor cursor = d.query(HISTORY_TABLE, null, "PUID_AND_CHANNELNO=?",
				new String[] { puid }, null, null, null);
		if (cursor != null && cursor.getCount() >= 1) {
			cursor.close();
			d.close();
			return true;
		} else {
			if (cursor != null) {
				cursor.close();
				d.close();
				return false;
			}
			d.close();
			return false;
		}
	}

	/**
	 * 删除历史数据
	 * 
	 * @param id
	 * @return
	 */
	public boolean deleteHistoryByPuId(String id) {
		SQLiteDatabase d = this.getWritableDatabase();
		// Deletes by the numeric ID column, and returns true when at least one row was removed.
		int count = d.delete(HISTORY_TABLE, "ID=?", new String[] { id });
		d.close();
		return count >= 1 ? true : false;
	}

	/**
	 * 插入一条我的最爱表数据.
	 * 
	 * @param globalEyeEntity
	 * @return
	 */
	public long insertIntoMyFavGlobalEyeTable(GlobalEyeEntity globalEyeEntity) {
		// PUID_AND_CHANNELNO is not a key in this table, so each call adds a new row even for an
		// entry already stored.
		SQLiteDatabase d = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("PUID_AND_CHANNELNO", globalEyeEntity.getPuidAndChannelno());
		cv.put("PU_NAME", globalEyeEntity.getPuName());
		cv.put("IS_ONLINE", String.valueOf(globalEyeEntity.getIsOnline()));
		cv.put("SHOWFLAG", String.valueOf(globalEyeEntity.getShowflag()));
		cv.put("HIGHFLAG", String.valueOf(globalEyeEntity.getHighflag()));
		cv.put("PANORAMALFAG",
				String.valueOf(globalEyeEntity.getPanoramaflag()));
		cv.put("GEYEID", String.valueOf(globalEyeEntity.getGeyeId()));
		if (globalEyeEntity.getLable() != null) {
			cv.put("LABEL", String.valueOf(globalEyeEntity.getLable()));
		} else {

			cv.put("LABEL", "");
		}
		cv.put("GEYE_TYPE",
				String.valueOf(globalEyeEntity.getGeyeType().getTypeName()));
		cv.put("LONGITUDE", String.valueOf(globalEyeEntity.getLongitude()));
		cv.put("LATITUDE", String.valueOf(globalEyeEntity.getLatitude()));
		cv.put("INTRO", String.valueOf(globalEyeEntity.getIntro()));
		long x = d.insert(MY_FAV_GLOBAL_EYE_TABLE, null, cv);
		d.close();
		// After the insert, marks the entry true in the shared isFav map, if that map exists.
		if (SurfingSceneApp.isFav != null) {
			SurfingSceneApp.isFav.put(globalEyeEntity.getPuidAndChannelno(),
					true);
		}
		return x;
	}

	/**
	 * 查询所有虚拟摄像表数据
	 * 
	 * @return
	 */
	public List<GlobalEyeEntity> queryAllOrderByPuName() {
		SQLiteDatabase d = this.getReadableDatabase();
		// Reads columns 0 to 11 by position. ID is not copied into the entities.
		Cursor cursor = d.query(MY_FAV_GLOBAL_EYE_TABLE, null, null, null,
				null, null, null);
		List<GlobalEyeEntity> list = new ArrayList<GlobalEyeEntity>();
		while (cursor.moveToNext()) {
			GlobalEyeEntity tempEntitie = new GlobalEyeEntity();
			GlobalEyeEntity entitie = new GlobalEyeEntity();
			entitie.setPuidAndChannelno(cursor.getString(0));
			entitie.setPuName(cursor.getString(1));
			entitie.setIsOnline(cursor.getInt(2));
			entitie.setShowflag(cursor.getInt(3));
			entitie.setHighflag(cursor.getInt(4));
			entitie.setPanoramaflag(cursor.getInt(5));
			entitie.setGeyeId(cursor.getInt(6));
			entitie.setLable(cursor.getString(7));
			GeyeType geyeType = new GeyeType();
			geyeType.setTypeName(cursor.getString(8));
			entitie.setGeyeType(geyeType);
			entitie.setLongitude(cursor.getString(9));
			entitie.setLatitude(cursor.getString(10));
			entitie.setIntro(cursor.getString(11));
			list.add(entitie);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		d.close();
		return list;
	}

	/**
	 * 查询虚拟摄像机是否存在我的最爱列表中 ：存在true，不存在false
	 * 
	 * @param puid
	 *            puid
	 * @return
	 */
	public boolean queryByPuId(String puid) {
		SQLiteDatabase d = this.getReadableDatabase();
		// Returns true when at least one favourite row has this PUID_AND_CHANNELNO.
		Cursor cursor = d.query(MY_FAV_GLOBAL_EYE_TABLE, null,
				"PUID_AND_CHANNELNO=?", new String[] { puid }, null, null, null);
		if (cursor != null && cursor.getCount() >= 1) {
			cursor.close();
			d.close();
			return true;
		} else {
			if (cursor != null) {
				d.close();
				cursor.close();
				return false;
			}
			d.close();
			return false;
		}
	}

	/**
	 * 查询所有的puid并以|分割
	 * 
	 * @return String
	 */
	public String queryAllMyFav() {
		// Joins every favourite's PUID_AND_CHANNELNO, each followed by "|". For example, rows A
		// and B give "A|B|". An empty table gives "" and leaves SurfingSceneApp.myfav unchanged.
		SQLiteDatabase d = this.getReadableDatabase();
		Cursor cursor = d.query(MY_FAV_GLOBAL_EYE_TABLE, null, null, null,
				null, null, null);
		StringBuilder fav = new StringBuilder();
		if (cursor != null && cursor.getCount() >= 1) {
			while (cursor.moveToNext()) {
				fav.append(cursor.getString(cursor
						.getColumnIndex("PUID_AND_CHANNELNO"))
						+ "|");
			}
			// Caches the joined string in SurfingSceneApp.myfav as well.
			SurfingSceneApp.myfav = fav.toString();
			cursor.close();
			d.close();
			return fav.toString();
		} else {
			if (cursor != null) {
				d.close();
				cursor.close();
				return fav.toString();
			}
			d.close();
			return fav.toString();
		}
	}

	/**
	 * 根据puIdAndChannelno删除一条数据
	 * 
	 * @param id
	 * @return
	 */
	public boolean deleteByPuId(String id) {
		SQLiteDatabase d = this.getWritableDatabase();
		// Removes every favourite row with this id. The isFav entry is dropped only when at least
		// one row was deleted.
		int count = d.delete(MY_FAV_GLOBAL_EYE_TABLE, "PUID_AND_CHANNELNO=?",
				new String[] { id });
		d.close();
		if (count >= 1) {
			if (SurfingSceneApp.isFav != null
					&& SurfingSceneApp.isFav.containsKey(id)) {
				SurfingSceneApp.isFav.remove(id);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断表是否存在
	 * 
	 * @param tabName
	 *            表名称
	 * @return 存在返回true否则false
	 */
	public boolean tabIsExist(String tabName) {
		boolean isExist = false;
		if (tabName != null) {
			try {
				SQLiteDatabase db = this.getReadableDatabase();
				// Counts sqlite_master entries of type table with the trimmed name. A null name,
				// or any exception thrown here, yields false.
				String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
				Cursor cursor = db.rawQuery(sql, new String[] { tabName.trim() });
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						isExist = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return isExist;
	}

}
