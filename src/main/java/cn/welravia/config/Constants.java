package cn.welravia.config;

import android.content.Context;

/**
 * 常量
 */
public final class Constants {
	
	/**
	 * 菜单版本的配置文件名
	 */
	public static final String PREFERENCES_MENU_VERSION = "wisdomcity_menu_version";
	
	private Constants() {
	}
	
	/**
	 * 服务器地址，接口地址为 根地址+exter.shtml?serviceType=业务码
	 */
	public static final class UrlConfig {
		
		/** 定位城市 */
		public static final String URL_LOCATION = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1001";
		
		/** 注册 */
		public static final String URL_REGISTER = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1002";
		
		/** 意见反馈 */
		public static final String URL_SEND_ADVICE = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1003";
		
		/** 应用排行 */
		public static final String URL_RANK = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1004";
		
		/** 城市菜单 */
		public static final String URL_REQUEST_MENU = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1005";
		
		/** 版本更新 */
		public static final String URL_UPDATE = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1006";
		
		/** 用户信息 */
		public static final String USER_INFORMATION = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1007";
		
		/** 我的关联（查询、删除） */
		public static final String GET_RELEVANCE = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1008";
		
		/** 路况公告 */
		public static final String ROAD_NOTICE = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1009";
		
		/** 签到 */
		public static final String SIGN_IN = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1010";
		
		/** 删除违章车辆 */
		public static final String URL_WZ_DELETE = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1011";
		
		/** 短信分享 */
		public static final String URL_SMS_BIND_ID = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1012";
		
		/** 渠道统计 */
		public static final String URL_CHANNEL_RECORD = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1013";
		
		/** 社区设置 */
		public static final String URL_COMMUNITY_SETTING = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1014";
		
		private UrlConfig() {
		}
		
		/**
		 * 服务器根地址，以"/"结尾
		 */
		public static String GET_SERVER_ROOT_URL() {
			return Server.url("http://city.example/icity/");
		}
		
		/**
		 * 图片根地址，以"/"结尾
		 */
		public static String GET_IMAGE_ROOT_URL() {
			return GET_SERVER_ROOT_URL() + "images/";
		}
		
		/**
		 * 图片根地址，与 GET_IMAGE_ROOT_URL() 相同
		 */
		public static String GET_IMAGE_ROOT_URL(Context context) {
			return GET_IMAGE_ROOT_URL();
		}
	}
}
