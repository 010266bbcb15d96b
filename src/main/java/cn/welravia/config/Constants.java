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
	
	/**
	 * The serviceType code in each UrlConfig address selects the server operation, so changing a
	 * code calls a different operation.
	 */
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
		
		/** 登录 */
		public static final String URL_LOGIN = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1016";
		
		/** 获取短信验证码 */
		public static final String URL_VERIFY_CODE = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1017";
		
		/** 忘记密码 */
		public static final String URL_FORGET_PASSWORD = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1018";
		
		/** 修改密码 */
		public static final String URL_CHANGE_PASSWORD = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1019";
		
		/** 修改用户名 */
		public static final String URL_CHANGE_USERNAME = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1020";
		
		/** 修改手机号码 */
		public static final String URL_CHANGE_MOBILE = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1021";
		
		/** 省份城市列表 */
		public static final String URL_GET_CITY = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1022";
		
		/** 天气 */
		public static final String URL_WEATHER = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1023";
		
		/** 公告广告 */
		public static final String URL_ADVERTISING = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1024";
		
		/** 推送消息 */
		public static final String URL_NOTIFICATION = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1025";
		
		/** 意见反馈回复 */
		public static final String URL_FEEDBACK_REPLY = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1026";
		
		/** 热门搜索词 */
		public static final String URL_SEARCH_KEYWORD = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1027";
		
		/** 搜索应用 */
		public static final String URL_SEARCH = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1028";
		
		/** 查询车辆违章 */
		public static final String URL_WZ_QUERY = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1029";
		
		/** 客户端配置 */
		public static final String URL_CONFIG = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1030";
		
		/** 启动宣传页 */
		public static final String URL_PUBLICITY = GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=1031";
		
		/**
		 * Only static members; no instances.
		 */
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
			// Gives the same result as the no-argument form for any context.
			return GET_IMAGE_ROOT_URL();
		}
	}
}
