/*
 * Stores and reads an Android app's road data in one SQLite file: traffic-flow records, cities,
 * areas, roads, videos, landscape pictures, parking areas, a data edition and a saved city mode. A
 * caller builds the adapter with a Context, calls open() before anything else, and calls close()
 * at the end, because every method uses the mDb handle that open() sets. Each list-loading method
 * replaces its whole table by dropping it, recreating it and inserting one row per list item. The
 * get methods then read those rows back into info objects. Flow rows are added one at a time, read
 * back as delimited strings, and deleted by the id string that getFlow returns.
 */
package road.norrira.bus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import road.norrira.Environment;
import road.norrira.bus.AreaListInfo;
import road.norrira.bus.CityListInfo;
import road.norrira.bus.LandScapePicListInfo;
import road.norrira.bus.ParkingAreaInfo;
import road.norrira.bus.RoadListInfo;
import road.norrira.bus.VideoNameListInfo;

/**
 * Database access helper for the road data: traffic flow records, cities,
 * areas, roads, videos, landscape pictures, parking areas and the data
 * edition.
 */
public class RoadDbAdapter {

	private static final String TAG = "RoadDbAdapter";
	/**
	 * Both this and mDb stay null until open() runs, so calling close() or any query first fails
	 * with a NullPointerException.
	 */
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */
	private static final String DATABASE_CREATE1 = "create table IF NOT EXISTS road_flow (_id integer primary key autoincrement, imsi text not null, vid integer not null, size float not null, "
			+ " bdate text not null, edate text not null, network text not null ,memo1 text null, memo2 text null);";
	/**
	 * This and the other statements without IF NOT EXISTS run only in onCreate or right after a
	 * DROP TABLE IF EXISTS. The statements for road_flow, road_edition and road_allroad_changes2
	 * include IF NOT EXISTS because addFlow, getEdition and getCityMode run them on every call.
	 */
	private static final String DATABASE_CREATE2 = "create table road_city (cid integer primary key, name text not null);";	
	private static final String DATABASE_CREATE3 = "create table road_area (aid integer primary key, cid integer not null, name text not null, idx float null);";
	
	

	private static final String DATABASE_CREATE4 = "create table road_video (vid integer primary key, cid integer not null," +
			"aid integer not null,rid integer not null,name text not null,lon text null,lat text null,ifonline text null,logtime text null);";

	private static final String DATABASE_CREATE5 = "create table IF NOT EXISTS road_edition (_id integer primary key autoincrement, edition float not null, name text not null);";
	
	/**
	 * Holds the single saved cid and mode row that saveCityMode writes and getCityMode reads.
	 */
	private static final String DATABASE_CREATE6 = "create table IF NOT EXISTS road_allroad_changes2(_id integer primary key autoincrement, cid integer null,mode text null);";
	
	/**
	 * The load code never sets id, so SQLite assigns it as the rowid; rid has no uniqueness rule,
	 * so repeated rids are all kept. landscape_pic and road_parking get their id the same way.
	 */
	private static final String DATABASE_CREATE7 = "create table road_road (id integer primary key, rid integer not null,cid integer not null, name text not null);";
			
	private static final String DATABASE_CREATE8 = "create table landscape_pic (id integer primary key, aid integer not null,fileurl text not null,filename text not null);";
	
	private static final String DATABASE_CREATE9 = "create table road_parking (id integer primary key, pid integer not null,name text not null);";
	private static final String DATABASE_FLOW_TABLE = "road_flow";
	private static final String DATABASE_CITY_TABLE = "road_city";
	private static final String DATABASE_AREA_TABLE = "road_area";
	private static final String DATABASE_VIDEO_TABLE = "road_video";
	
	private static final String DATABASE_ROAD_TABLE = "road_road";
	private static final String DATABASE_LANDSCAPE_PIC = "landscape_pic";
	private static final String DATABASE_PARKING = "road_parking";
	
	private static final String DATABASE_EDITION_TABLE = "road_edition";
	private static final String DATABASE_CHANGES_TABLE2 = "road_allroad_changes2";
	
	private static final String DATABASE_NAME = "road.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on devices that hold an older road.db,
	 * which drops the data tables and recreates them empty.
	 */
	private static final int DATABASE_VERSION = 2;

	private final Context mCtx;

	/**
	 * SQLiteOpenHelper calls onCreate when road.db does not exist yet and onUpgrade when the
	 * stored version is lower than DATABASE_VERSION.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE1);
			db.execSQL(DATABASE_CREATE2);
			db.execSQL(DATABASE_CREATE3);
			db.execSQL(DATABASE_CREATE4);
			
			db.execSQL(DATABASE_CREATE5);
			db.execSQL(DATABASE_CREATE6);
			db.execSQL(DATABASE_CREATE7);
			db.execSQL(DATABASE_CREATE8);
			db.execSQL(DATABASE_CREATE9);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_FLOW_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_CITY_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_AREA_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_ROAD_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_VIDEO_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_LANDSCAPE_PIC);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_PARKING);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_EDITION_TABLE);
			// This drops road_allroad_changes, not road_allroad_changes2. Because CREATE6 uses IF
			// NOT EXISTS, a row saved by saveCityMode survives the upgrade while every other table
			// starts empty.
			db.execSQL("DROP TABLE IF EXISTS " + "road_allroad_changes");		
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx
	 *            the Context within which to work
	 */
	public RoadDbAdapter(Context ctx) {
		// Only the context is kept here; no database work happens until open().
		this.mCtx = ctx;
	}

	/**
	 * Open the road database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public RoadDbAdapter open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		// getWritableDatabase creates or upgrades the file through DatabaseHelper on first use and
		// throws if the database cannot be opened for writing.
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		// After this the mDb handle belongs to a closed database, so open() must run again before
		// any other call.
		mDbHelper.close();
	}
	
	
	/**
	 * 添加流量
	 */
	public void addFlow(String imsi, int vid, Float size, String bdate,String edate,String network,String type) {

		// IF NOT EXISTS makes this a no-op while the table exists, and it recreates the table if
		// it has been dropped since open().
		mDb.execSQL(DATABASE_CREATE1);
		
		// This in-memory running total grows before the row is written and is never reduced here.
		// A null size fails on unboxing before anything is stored.
		Environment.count_flow+=size;
		System.out.println("Environment.count_flow===="+Environment.count_flow);
		ContentValues initialValues = new ContentValues();
		initialValues.put("imsi", imsi);
		initialValues.put("vid", vid);
		initialValues.put("size", size);
		initialValues.put("bdate", bdate);
		initialValues.put("edate", edate);
		initialValues.put("network", network);
		// The type argument goes into memo1; memo2 is always left NULL.
		initialValues.put("memo1", type);

		mDb.insert(DATABASE_FLOW_TABLE, null, initialValues);

	}
	
	/**
	 * 获取流量
	 * 
	 * @return
	 */
	public String[] getFlow(String imsi) {
		
		// Builds two parallel strings over the matching rows. Example: rows with _id 3 and 5 give
		// idstr "3,5," and flowstr "vid,size,bdate,edate,network,type*" repeated once per row.
		// With no rows, both strings come back empty.
		String idstr="";
		String flowstr="";
		Cursor FlowQuery = mDb.query(DATABASE_FLOW_TABLE, new String[] {
				"_id", "vid", "size","bdate","edate","network","memo1" }, "imsi="+imsi, null, null, null, null);
		// Rows are visited by position in whatever order the unordered query returns them. The id
		// and record strings stay in step because both are appended in the same pass.
		for (int i = 0; i < FlowQuery.getCount(); i++) {
			FlowQuery.moveToPosition(i);		
			int id=FlowQuery.getInt(0);
			idstr+=id+",";
			int vid=FlowQuery.getInt(1);
			Float size=FlowQuery.getFloat(2);
			String bdate=FlowQuery.getString(3);
			String edate=FlowQuery.getString(4);
			String network=FlowQuery.getString(5);
			String type=FlowQuery.getString(6);
			flowstr+=vid+","+size+","+bdate+","+edate+","+network+","+type+"*";						
		}
		FlowQuery.close();
		String[] result=new String[2];
		result[0]=idstr;
		result[1]=flowstr;
		return result;
	}

	/**
	 * 删除流量
	 */
	public void delFlow(String idstr) {
		// String.split drops trailing empty strings, so the "3,5," form built by getFlow yields
		// just "3" and "5".
		String [] idlist=idstr.split(",");
		for(int i=0;i<idlist.length;i++){
			// One DELETE runs per id, so each listed _id removes at most one row.
			mDb.execSQL("delete from "+DATABASE_FLOW_TABLE+" where _id="+idlist[i]);
		}
	}
	
	/**
	 * 景观图
	 */
	public void InitLandScapePic(List<LandScapePicListInfo> picList) {
		
		// A null list leaves the existing table and its rows untouched. An empty list still drops
		// the table, leaving it empty.
		if (picList != null) {
			// Dropping and recreating replaces the whole picture set and restarts the assigned
			// ids.
			mDb.execSQL("DROP TABLE IF EXISTS " + DATABASE_LANDSCAPE_PIC);
		    mDb.execSQL(DATABASE_CREATE8);
			for (int i = 0; i < picList.size(); i++) {
				LandScapePicListInfo pic = picList.get(i);
				ContentValues initialValues = new ContentValues();
				initialValues.put("aid", pic.getAid());
				initialValues.put("filename", pic.getFileName());
				initialValues.put("fileurl", pic.getFileUrl());
				
				mDb.insert(DATABASE_LANDSCAPE_PIC, null, initialValues);
			}
		}
	}

	public ArrayList<LandScapePicListInfo> getLandScapePic(int aid) {
		// The single column entry is placed into the SELECT as written, so column index 0 is
		// filename and index 1 is fileurl. aid is filtered on but not copied into the results.
		Cursor AreaQuery = mDb.query(DATABASE_LANDSCAPE_PIC, new String[] {
				"filename,fileurl"},"aid="+aid,null,null,null,null);
		ArrayList<LandScapePicListInfo> picList = new ArrayList<LandScapePicListInfo>();		
		for (int i = 0; i < AreaQuery.getCount(); i++) {
			AreaQuery.moveToPosition(i);

			LandScapePicListInfo pic = new LandScapePicListInfo();
			// Appending "" turns a NULL filename into the text "null"; fileurl is passed through
			// as returned.
			pic.setFileName(AreaQuery.getString(0)+"");
			pic.setFileUrl(AreaQuery.getString(1));
		
			picList.add(pic);
		}
		AreaQuery.close();
		return picList;
	}

	
	/**
	 * 停车场
	 */
	public void InitParking(List<ParkingAreaInfo> parkingList) {
		
		if (parkingList != null) {
			mDb.execSQL("DROP TABLE IF EXISTS " + DATABASE_PARKING);
		    mDb.execSQL(DATABASE_CREATE9);
			for (int i = 0; i < parkingList.size(); i++) {
				ParkingAreaInfo parking = parkingList.get(i);
				ContentValues initialValues = new ContentValues();
				// pid is the list position, so input [A, B, C] stores pids 0, 1, 2. getParkingArea
				// returns them in that order until updateParking changes a pid.
				initialValues.put("pid", i);
				initialValues.put("name", parking.getName());
				
				mDb.insert(DATABASE_PARKING, null, initialValues);
			}
		}
	}

	public ArrayList<ParkingAreaInfo> getParkingArea() {
		Cursor AreaQuery = mDb.query(DATABASE_PARKING, new String[] {
				"name"},null,null,null,null,"pid asc");
		ArrayList<ParkingAreaInfo> parkingList = new ArrayList<ParkingAreaInfo>();		
		for (int i = 0; i < AreaQuery.getCount(); i++) {
			AreaQuery.moveToPosition(i);

			ParkingAreaInfo parking = new ParkingAreaInfo();
			// Only the name is read back; other fields of the returned objects are left at their
			// defaults.
			parking.setName(AreaQuery.getString(0));			
			parkingList.add(parking);
		}
		AreaQuery.close();
		return parkingList;
	}
	
	/**
	 * 初始化城市、区域、道路和视频数据，为 null 的列表不更新
	 */
	public void InitRoadMsg(List<CityListInfo> citylist,
			List<AreaListInfo> arealist, List<RoadListInfo> roadlist,
			List<VideoNameListInfo> videolist) {

		// The four lists are handled independently: a null list keeps its table as it is, while a
		// non-null list replaces the table's whole contents.
		if (citylist != null) {
			mDb.execSQL("DROP TABLE IF EXISTS " + DATABASE_CITY_TABLE);		
		    mDb.execSQL(DATABASE_CREATE2);
		    System.out.println(   "citylist.size()==>"+citylist.size());
			for (int i = 0; i < citylist.size(); i++) {
				CityListInfo city = citylist.get(i);

				ContentValues initialValues = new ContentValues();
				initialValues.put("cid", city.getCid());
				initialValues.put("name", city.getName());

				// cid is the primary key. A repeated cid makes insert fail, which returns -1
				// instead of throwing, so the later row is skipped and the loop continues.
				mDb.insert(DATABASE_CITY_TABLE, null, initialValues);
			}
		}
		
		if (arealist != null) {
			mDb.execSQL("DROP TABLE IF EXISTS " + DATABASE_AREA_TABLE);
			mDb.execSQL(DATABASE_CREATE3);
			System.out.println(   "arealist.size()==>"+arealist.size());
			for (int i = 0; i < arealist.size(); i++) {
				AreaListInfo area = arealist.get(i);
				ContentValues initialValues = new ContentValues();
				initialValues.put("aid", area.getAid());
				initialValues.put("cid", area.getCid());
				initialValues.put("name", area.getName());
				System.out.println( "area.getIdX()==>"+area.getIdx());
				// A missing idx is stored as NULL; SQLite sorts NULL first under "idx asc" in
				// getAreaList. An empty or non-numeric idx is stored as NULL as well.
				if(area.getIdx()!=null) {
					try {
						// Storing a parsed number keeps the "idx asc" ordering numeric, so "10"
						// sorts after "9" rather than before it as text would.
						initialValues.put("idx", Double.parseDouble(area.getIdx()));
					} catch (NumberFormatException e) {
						Log.w(TAG, "Area idx is not a number: " + area.getIdx());
					}
				}
				
				// aid is this table's primary key, so a repeated aid is skipped the same way as a
				// repeated city cid.
				mDb.insert(DATABASE_AREA_TABLE, null, initialValues);
			}
		}

		if (roadlist != null) {
			mDb.execSQL("DROP TABLE IF EXISTS " + DATABASE_ROAD_TABLE);
		    mDb.execSQL(DATABASE_CREATE7);
		    System.out.println(   "roadlist.size()==>"+roadlist.size());
			for (int i = 0; i < roadlist.size(); i++) {
				RoadListInfo road = roadlist.get(i);
				ContentValues initialValues = new ContentValues();
				initialValues.put("rid", road.getRid());
				initialValues.put("cid", road.getCid());
				initialValues.put("name", road.getName());
				
				mDb.insert(DATABASE_ROAD_TABLE, null, initialValues);
			}
		}

		if (videolist != null) {
			// vid is the primary key here, so only the first video with a given vid is stored.
			mDb.execSQL("DROP TABLE IF EXISTS " + DATABASE_VIDEO_TABLE);
		    mDb.execSQL(DATABASE_CREATE4);
			for (int i = 0; i < videolist.size(); i++) {
				VideoNameListInfo video = videolist.get(i);
				ContentValues initialValues = new ContentValues();
				initialValues.put("vid", video.getVid());
				initialValues.put("cid", video.getCid());
				initialValues.put("aid", video.getAid());
				initialValues.put("rid", video.getRid());
				initialValues.put("name", video.getName());
				// lon and lat may be stored as NULL or empty; getRoadListMap leaves out both kinds
				// of row.
				initialValues.put("lon", video.getLon());
				initialValues.put("lat", video.getLat());
				initialValues.put("ifonline", video.getIfonline());
				initialValues.put("logtime", video.getLogtime());
				
				mDb.insert(DATABASE_VIDEO_TABLE, null, initialValues);
			}
		}
	}

	/**
	 * 获取城市列表
	 * 
	 * @return
	 */
	public ArrayList<CityListInfo> getCityList() {
		// No ORDER BY is given, so cities come back in whatever order SQLite returns them; cid is
		// turned into a string through getInt.
		Cursor CityQuery = mDb.query(DATABASE_CITY_TABLE, new String[] {
				"cid,name" },null, null, null, null, null);
		ArrayList<CityListInfo> citylist = new ArrayList<CityListInfo>();
		
		for (int i = 0; i < CityQuery.getCount(); i++) {
			CityQuery.moveToPosition(i);

			CityListInfo city = new CityListInfo();
			city.setCid(CityQuery.getInt(0)+"");
			city.setName(CityQuery.getString(1));
		
			citylist.add(city);
		}
		CityQuery.close();
		return citylist;
	}
	
	/**
	 * 获取区域列表
	 * 
	 * @return
	 */
	public ArrayList<AreaListInfo> getAreaList(int cid) {
		Cursor AreaQuery = mDb.query(DATABASE_AREA_TABLE, new String[] {
				"aid,name,cid" },"cid="+cid,null,null,null, "idx asc");
		ArrayList<AreaListInfo> arealist = new ArrayList<AreaListInfo>();
		System.out.println(   "AreaQuery.getCount()==>"+AreaQuery.getCount());
		for (int i = 0; i < AreaQuery.getCount(); i++) {
			AreaQuery.moveToPosition(i);

			AreaListInfo area = new AreaListInfo();
			area.setAid(AreaQuery.getInt(0)+"");
			area.setName(AreaQuery.getString(1));
			// cid is read with getString, and SQLite converts the stored integer to its text form.
			area.setCid(AreaQuery.getString(2));
			
			arealist.add(area);
		}
		AreaQuery.close(); 
		return arealist;
	}
	
	/**
	 * Runs the same query as getAreaList but leaves cid unset on the returned areas.
	 */
	public ArrayList<AreaListInfo> getAreaList1(int cid) {
		Cursor AreaQuery = mDb.query(DATABASE_AREA_TABLE, new String[] {
				"aid,name,cid" },"cid="+cid,null,null,null, "idx asc");
		ArrayList<AreaListInfo> arealist = new ArrayList<AreaListInfo>();
		
		for (int i = 0; i < AreaQuery.getCount(); i++) {
			AreaQuery.moveToPosition(i);

			AreaListInfo area = new AreaListInfo();
			area.setAid(AreaQuery.getInt(0)+"");
			area.setName(AreaQuery.getString(1));
			
			arealist.add(area);
		}
		AreaQuery.close();
		return arealist;
	}
	/**
	 * 获取市区道路列表
	 */
	public ArrayList<RoadListInfo> getRoadAllList(int cid) {
		Cursor RoadQuery = mDb.query(DATABASE_ROAD_TABLE, new String[] {
				"id,rid,name,cid" }, "cid="+cid,null,null,null,null);
		ArrayList<RoadListInfo> roadlist = new ArrayList<RoadListInfo>();

		for (int i = 0; i < RoadQuery.getCount(); i++) {
			RoadQuery.moveToPosition(i);

			RoadListInfo road = new RoadListInfo();
			road.setRid(RoadQuery.getInt(1)+"");
			road.setName(RoadQuery.getString(2));
			road.setCid(RoadQuery.getInt(3)+"");
		
			roadlist.add(road);
		}
		RoadQuery.close();
		return roadlist;
	}
	
	
	/**
	 * Returns the same rows as getRoadAllList with only rid and name filled in.
	 */
	public ArrayList<RoadListInfo> getRoadAllList1(int cid) {
		Cursor RoadQuery = mDb.query(DATABASE_ROAD_TABLE, new String[] {
				"rid,name,cid" }, "cid="+cid,null,null,null,null);
		ArrayList<RoadListInfo> roadlist = new ArrayList<RoadListInfo>();

		for (int i = 0; i < RoadQuery.getCount(); i++) {
			RoadQuery.moveToPosition(i);

			RoadListInfo road = new RoadListInfo();
			road.setRid(RoadQuery.getInt(0)+"");
			road.setName(RoadQuery.getString(1));
		
		
			roadlist.add(road);
		}
		RoadQuery.close();
		return roadlist;
	}
	
	/**
	 * 按城市、区域或道路获取视频列表
	 */
	public ArrayList<VideoNameListInfo> getRoadList(int cid,int aid,int rid) {
		Cursor RoadQuery;
		// Only one filter is used: cid wins if positive, then aid if positive, otherwise rid
		// whatever its value. Example: (0, 12, 7) filters aid=12, and (0, 0, 0) filters rid=0.
		if(cid>0)
			RoadQuery = mDb.query(DATABASE_VIDEO_TABLE, new String[] {
				"vid,name,ifonline,logtime" },"cid="+cid,null,null, null, null);
		else if(aid>0)
			RoadQuery = mDb.query(DATABASE_VIDEO_TABLE, new String[] {
					"vid,name,ifonline,logtime" },"aid="+aid,null,null, null, null);
		else
			RoadQuery = mDb.query(DATABASE_VIDEO_TABLE, new String[] {
					"vid,name,ifonline,logtime" },"rid="+rid,null,null, null, null);
		ArrayList<VideoNameListInfo> roadlist = new ArrayList<VideoNameListInfo>();

		for (int i = 0; i < RoadQuery.getCount(); i++) {
			RoadQuery.moveToPosition(i);

			VideoNameListInfo road = new VideoNameListInfo();
			// lon and lat are not selected, so they stay unset on these objects.
			road.setVid(RoadQuery.getInt(0)+"");
			road.setName(RoadQuery.getString(1));
			road.setIfonline(RoadQuery.getString(2));
			road.setLogtime(RoadQuery.getString(3));
			
			roadlist.add(road);
		}
		RoadQuery.close();
		return roadlist;
	}
	
	/**
	 * 从数据库取版本号信息
	 * 
	 * @param name
	 * @ return float
	 */
	public float getEdition(String name) {

		 // Recreates the edition table if onUpgrade or anything else has removed it since open().
		 mDb.execSQL(DATABASE_CREATE5);
		
		float edition=0;	
		Cursor EditionQuery = mDb.query(DATABASE_EDITION_TABLE, new String[] {
				"_id asc,edition" },null,null,null,null,null);
		// On an empty table the first call stores edition 0 under the given name and returns 0.
		// Otherwise the loop overwrites edition on each row, so the value from the last row the
		// cursor yields is returned; rows 1.0 then 2.0 give 2.0.
		if(EditionQuery.getCount()==0){
			System.out.println("\u8fdb\u5165getEdition\u7a7a\u83b7\u53d6");
			ContentValues initialValues = new ContentValues();		
			initialValues.put("edition", 0f);
			initialValues.put("name", name);

			mDb.insert(DATABASE_EDITION_TABLE, null, initialValues);
		}
		else{
			System.out.println("getEdition\u6709\u6570\u636e"+EditionQuery.getCount());
			for (int i = 0; i < EditionQuery.getCount(); i++) {
				EditionQuery.moveToPosition(i);
				edition= EditionQuery.getFloat(1);
				
				System.out.println("edition:"+edition);
			}			
		}
		EditionQuery.close();
		return edition;		
	}
	
	/**
	 * 将版本号写入数据库
	 * 
	 * @param name
	 */
	public void setEdition(Float edition, String name) {

		 System.out.println("\u4fee\u6539\u6570\u636e\u7248\u672c\u53f7\uff1a"+edition);
		 // With no WHERE clause every row gets the new edition and name is left unchanged. On an
		 // empty table nothing changes, which is why getEdition's first call inserts a row.
		 mDb.execSQL("update "+DATABASE_EDITION_TABLE+" set edition="+edition);
		
	}

	/**
	 * 按名称更新停车场的排序号
	 */
	public void updateParking(ParkingAreaInfo info) {

		// Rows are matched by name, so every parking row with that name gets the new pid, and an
		// unknown name changes nothing. Binding the values passes them in as parameters rather
		// than as SQL text.
		mDb.execSQL("update "+DATABASE_PARKING+" set pid=? where name =?", new Object[] { info.getId(), info.getName() });
		
	}
	
	/**
	 * Dropping both the older and current tables before recreating one leaves exactly one saved
	 * row after each call.
	 */
	public void saveCityMode(String cid,String mode) {
		mDb.execSQL("DROP TABLE IF EXISTS road_allroad_changes");	
		mDb.execSQL("DROP TABLE IF EXISTS road_allroad_changes2");	
		mDb.execSQL(DATABASE_CREATE6);
		ContentValues initialValues = new ContentValues();		
		initialValues.put("cid", cid);
		initialValues.put("mode", mode);		
		mDb.insert(DATABASE_CHANGES_TABLE2, null, initialValues);
	}
	
	public String[] getCityMode() {
		
		 // If the table is empty, a row of empty strings is inserted and {"", ""} is returned.
		 // Otherwise the first row's cid and mode come back. The integer affinity of cid stores a
		 // string such as "12" as 12, which getString returns as "12".
		 mDb.execSQL(DATABASE_CREATE6);
		String[] cityarea ={"",""};	
		Cursor EditionQuery = mDb.query(DATABASE_CHANGES_TABLE2, new String[] {
				"_id asc,cid,mode" },null,null,null,null,null);
		if(EditionQuery.getCount()==0){
			ContentValues initialValues = new ContentValues();		
			initialValues.put("cid", "");
			initialValues.put("mode", "");
			mDb.insert(DATABASE_CHANGES_TABLE2, null, initialValues);
		}
		else{
				EditionQuery.moveToPosition(0);
				cityarea[0]= EditionQuery.getString(1);
				cityarea[1]= EditionQuery.getString(2);
		}
		System.out.println("cityarea[0]="+cityarea[0]);
		System.out.println("cityarea[1]="+cityarea[1]);	
		EditionQuery.close();
		return cityarea;		
	}	
	
	/**
	 * 获取有经纬度的视频列表
	 */
	public ArrayList<VideoNameListInfo> getRoadListMap() {
		
		// In SQLite a NULL compared with != gives NULL rather than true, so rows whose lon or lat
		// is NULL are left out along with empty ones.
		String sql = "select vid,name,lon,lat from road_video where lon!='' and lat!=''";
		Cursor RoadQuery = mDb.rawQuery(sql, null);
		
		ArrayList<VideoNameListInfo> roadlist = new ArrayList<VideoNameListInfo>();

		for (int i = 0; i < RoadQuery.getCount(); i++) {
			RoadQuery.moveToPosition(i);

			VideoNameListInfo road = new VideoNameListInfo();
			road.setVid(RoadQuery.getInt(0)+"");
			road.setName(RoadQuery.getString(1));
			road.setLon(RoadQuery.getString(2));
			road.setLat(RoadQuery.getString(3));
			
			roadlist.add(road);
		}
		RoadQuery.close();
		return roadlist;
	}
	/**
	 * 统计区域内的视频数量
	 */
	public int getCountArea(int aid) {		
		// Only vid is selected because just the row count for that aid is needed.
		Cursor EditionQuery = mDb.query(DATABASE_VIDEO_TABLE, new String[] {"vid"},"aid="+aid,null,null,null,null);
		
		int countArea  =  EditionQuery.getCount();	
		EditionQuery.close();
		return countArea;
	}
}
