/*
 * Holds shared string constants that name stored values and extras, such as login state, location,
 * city and community codes, browser parameters, notification flags and third-party tokens. It has
 * no methods or state. Other code reads and writes data under these names, so the string values,
 * not the field names, must stay stable.
 */
package cn.welravia.external.nd.shoot.common;

/**
 * 存储数据
 * 
 *
 */
public class K {

	/**
	 * Changing any value here means code using the new string can no longer reach data saved under
	 * the old one.
	 */
	public static final String KEY_SHOW_BG_TIP = "key_show_bg_tip";
	public static final String KEY_LOCATION_LAT = "latitude";
	public static final String KEY_LOCATION_LNG = "longitude";
	public static final String KEY_LOCATION = "LOCATION";
	public static final String KEY_IS_LOGIN = "islogin";
	public static final String KEY_PROVINCE_NAME = "province_name";
	public static final String KEY_PHONE_NUMBER = "user_phone_number";
	public static final String KEY_SNAPSHOOT_ACTIONTYPE = "snapshoot_actiontype";
	
	/**
	 * Keys with the cn.welravia.wisdom.city# prefix share one namespace. KEY_APPS_EXT_ITEMID and
	 * KEY_APPS_EXT_IMSI are grouped with them but use bare names without that prefix.
	 */
	public static final String KEY_APPS_EXT_CITYCODE = "cn.welravia.wisdom.city#citycode";
	public static final String KEY_APPS_EXT_CITYNAME = "cn.welravia.wisdom.city#cityname";

	public static final String KEY_NOTIFICATION = "key_notification";
	public static final String KEY_NOTIFICATION_FLAG = "key_notification_flag";
	
	public static final String KEY_USER_NAME = "user_name";
	public static final String KEY_USER_PASS = "user_pass";
	public static final String KEY_PUBLICITY_ID="publicity_id";
	public static final String KEY_MAIN_BG ="main_bg";
	public static final String KEY_SPLASH_BG ="splash_bg";
	public static final String KEY_PUBLICITY_ISSHOW="is_show_publicity";
	
	public static final String KEY_PRODUCTNO="PRODUCTNO";
	public static final String KEY_COMMUNITY_CODE="my_community_code";
	public static final String KEY_COMMUNITY_NAME="my_community_name";
	public static final String KEY_LOCATION_CHANGE="location_change_value";
	public static final String KEY_BROWSER_HIDEMENUBAR ="hide_menu_bar";
	/**
	 * The values title and url are generic, so any other code using the same strings in the same
	 * store would read and overwrite these entries.
	 */
	public static final String KEY_BROWSER_TITLE = "title";
	public static final String KEY_BROWSER_URL = "url";
	
	/**
	 * These city keys use the bare names citycode and cityname, so they are distinct entries from
	 * the prefixed KEY_APPS_EXT_CITYCODE and KEY_APPS_EXT_CITYNAME.
	 */
	public static final String KEY_URL_CITYCODE = "citycode";
	public static final String KEY_URL_CITYNAME = "cityname";
	public static final String KEY_APPS_EXT_MENUID = "cn.welravia.wisdom.city#menuid";
	public static final String KEY_APPS_EXT_ITEMID = "item_id";
	public static final String KEY_APPS_EXT_MENUNAME = "cn.welravia.wisdom.city#menuname";
	public static final String KEY_APPS_EXT_USERNAME = "cn.welravia.wisdom.city#username";
	public static final String KEY_APPS_EXT_PASSWORD = "cn.welravia.wisdom.city#password";
	public static final String KEY_APPS_EXT_PHONENUMBER = "cn.welravia.wisdom.city#phonenumber";
	public static final String KEY_APPS_EXT_IMSI = "imsi";
	
	/**首次安装时是否在应用激活时显示tips**/
	public static final String KEY_SHOW_TIPS_NOT = "is_show_tips_on_app_activie_first";
	
	/** 启动客户端时是否需要显示广告*/
	public static final String KEY_NOT_SHOW_AD="key_not_show_ad";
	
	public static final String KEY_SINA_ACCESS_TOKEN = "sina_access_token";
	public static final String KEY_SINA_EXPIRES_IN = "sina_expires_in";
	public static final String KEY_SINA_SECRET = "sina_secret";
	
	public static final String KEY_BIND_NEWS_ACCOUNT = "key_bind_news_account";
	
	//首次安装
	public static final String KEY_INSTALL_FIRST = "key_install_first";
}
