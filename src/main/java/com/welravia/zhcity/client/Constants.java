/*
 * Holds app-wide shared lists and fixed request values, plus small static helpers. The helpers
 * compute the distance between two coordinates, record a viewed eye in the history database,
 * locate the external storage root and launch installation of a downloaded package from it. They
 * also decode an image stream with a sample size picked from its byte length and save the current
 * city in shared preferences. getSDPath backs both checkSDCardExist and installUpdateApkFile, so
 * all three agree that an unmounted card means an empty root path.
 */
package com.welravia.zhcity.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;

import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: Constants
 * @Description: 常量定义类
 */
public abstract class Constants {
	
	/**
	 * Mutable static lists shared across screens; any caller may clear or refill them.
	 */
	public static List<AreaEntity> areasList = new ArrayList<AreaEntity>();
	
	public static List<AreaEntity> hotCityList = new ArrayList<AreaEntity>();

	public static List<GlobalEyeEntity> geyeList = new ArrayList<GlobalEyeEntity>();
	public static List<ActionEntity> actionList = new ArrayList<ActionEntity>();

	
	public static final String FORMAT_JSON = "json";
	public static final String FORMAT_XML = "xml";

	//UTF编码格式
	public static final String CHARSET_UTF8 = "UTF-8";
	//GBK编码格式
	public static final String CHARSET_GBK = "GBK";
	
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_TIMEZONE = "GMT+8";

	/*** top网络请求地址 */
	public static final String PRODUCT_CONTAINER_URL = "http://container.open.taobao.com/container";
	/*** top沙箱环境地址 */
	public static final String SANDBOX_CONTAINER_URL = "http://container.api.tbsandbox.com/container";

	/*** top网页授权地址 */
	public static final String PRODUCT_AUTHORIZE_URL = "http://auth.open.taobao.com/";
	/*** top沙箱环境网页授权地址 */
	public static final String SANDBOX_AUTHORIZE_URL = "http://open.taobao.com/isv/authorize.php";
	
	/*** SDK版本*/
	public static final String SDK_VERSION = "top-sdk-java-20120202";
	/*** HMAC加密sign方式 */
	public static final String SIGN_METHOD_HMAC = "hmac";
	/*** MD5加密sign方式 */
	public static final String SIGN_METHOD_MD5 = "md5";

	/**
	 * 
	 * @Description: 根据经纬度计算距离
	 * @param startLatitude
	 * @param startLongitude
	 * @param endLatitude
	 * @param endLongitude
	 * @return float
	 */
	public static float getDistance(double startLatitude,double startLongitude, double endLatitude,
			double endLongitude) {
		// Both points reuse the GPS provider label only to build Location objects; distanceTo
		// returns the result in meters.
		Location originLocation = new Location(LocationManager.GPS_PROVIDER);
	        Location destinationLocation = new Location(LocationManager.GPS_PROVIDER);
	        originLocation.setLatitude(startLatitude);
	        originLocation.setLongitude(startLongitude);
	        destinationLocation.setLatitude(endLatitude);
	        destinationLocation.setLongitude(endLongitude);
	        float distance = originLocation.distanceTo(destinationLocation);
	        return distance;
	}

	/**
	 * 
	 * @Function: insertHistoryTable
	 * @Description:
	 * 插入浏览记录数据库
	 * @param context
	 * @param globalEyeEntity
	 * void
	 */
	public static void insertHistoryTable(Context context,GlobalEyeEntity globalEyeEntity) {
		// The helper is opened for every call and closed even when the entity is null and nothing
		// is inserted.
		DatebaseHelp db = new DatebaseHelp(context, true);
		if(globalEyeEntity!=null){
			db.insertIntoHistoryTable(globalEyeEntity);
		}
		db.close();
	}

	/**
	 * 
	 * @Function: getSDPath
	 * @Description:获取SD卡根路径
	 * @return String
	 */
	public static final String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		// Returns the empty string, never null, when no card is mounted.
		return sdDir == null ? "" : sdDir.toString();

	}

	/**
	 * 
	 * @Function: installUpdateApkFile
	 * @Description:安装应用
	 * @param context
	 * @param downLoadFileName
	 *            void
	 */
	public static void installUpdateApkFile(Context context,
			String downLoadFileName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// With no card mounted the root is empty, so the path becomes "/" followed by the file
		// name.
		intent.setDataAndType(Uri.fromFile(new File(getSDPath() + "/"
				+ downLoadFileName)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 
	 * @Function: checkSDCardExist
	 * @Description:判断SD卡是否存在
	 * @return boolean
	 */
	public static final boolean checkSDCardExist() {
		boolean flag = true;
		// False exactly when getSDPath yields an empty or blank path.
		if (Constants.getSDPath() == null || Constants.getSDPath().trim().equals(""))
			flag = false;
		return flag;
	}
	/**
	 * @Function: fitSizeImg
	 * @Description:根据图片大小动态改变大小(fileLength:图片大小，inputStream：输入图片流)
	 * @return Bitmap
	 */
	public static Bitmap fitSizeImg(Long fileLength,InputStream inputStream) {
		Bitmap bitmap = null;
		// Null streams and lengths below one byte give a null bitmap.
		if (inputStream != null && fileLength >= 1) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Larger files decode smaller. For example, 100 KB (102400 bytes) is not below 20480
			// or 51200 but is below 307200, so inSampleSize becomes 4, about a quarter of the
			// width and height. The decoder rounds the non-power-of-two values 6 and 10 down to 4
			// and 8.
			if (fileLength < 1024 * 20) {
				opts.inSampleSize = 1;
			} else if (fileLength < 1024 * 50) {
				opts.inSampleSize = 2;
			} else if (fileLength < 1024 * 300) {
				opts.inSampleSize = 4;
			} else if (fileLength < 1024 * 800) {
				opts.inSampleSize = 6;
			} else if (fileLength < 1024 * 1024) {
				opts.inSampleSize = 8;
			} else {
				opts.inSampleSize = 10;
			}
			Rect rect =new Rect(0, 0, 30, 30);
			bitmap = BitmapFactory.decodeStream(inputStream,rect, opts);
		}
		return bitmap;
	}
	/**
	 * 保存当前城市id 和name
	 * @param cityId 当前城市id
	 * @param CityName 当前城市名称
	 * @param context 上下文
	 */
	public static void saveCityIdAndName(String cityId,String CityName,Context context) {
			// A new preferences wrapper per call; "Current_City_Code" is the key
			// TravelDetailActivity reads for its route query.
			MySharedPreferences preferences = new MySharedPreferences(context);
			preferences.saveConfig("Current_City_Code", cityId);
			preferences.saveConfig("Current_City", CityName);
	}
}
