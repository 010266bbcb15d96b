/*
 * Configures the MyDBHelper base with this app's database file name, schema version 1 and the
 * seven model classes it is handed as its table list. How the tables are built from those classes,
 * and what happens when the version changes, is decided by the base class.
 */
package cn.welravia.wisdom.sqlite.util;

import android.content.Context;

import cn.welravia.sqlite.util.MyDBHelper;
import cn.welravia.wisdom.sqlite.model.ApkInfo;
import cn.welravia.wisdom.sqlite.model.CommunityInfo;
import cn.welravia.wisdom.sqlite.model.FavoriteInfo;
import cn.welravia.wisdom.sqlite.model.HistoryRecord;
import cn.welravia.wisdom.sqlite.model.NotificationTable;
import cn.welravia.wisdom.sqlite.model.TrackInfo;
import cn.welravia.wisdom.sqlite.model.WzCarInfo;

/**
 * 数据库工具类
 * 
 * DB名称，Entity配置，
 *
 */
public class DBHelper extends MyDBHelper {

    private static final String DBNAME = "wisdomcity_v5.db";
    private static final int DBVERSION = 1;
    
    //数据库表
    private static final Class<?>[] clazz = {FavoriteInfo.class,CommunityInfo.class,HistoryRecord.class,TrackInfo.class,
    										 NotificationTable.class, WzCarInfo.class, ApkInfo.class};
    
    public DBHelper(Context context){
    	super(context, DBNAME, null, DBVERSION, clazz);
    }
}
