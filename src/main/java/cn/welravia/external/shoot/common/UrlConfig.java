package cn.welravia.external.shoot.common;

import cn.welravia.config.Constants;

/**
 * 随手拍接口地址
 */
public class UrlConfig {

	/** 评论随手拍 */
	public static String URL_SHOOT_ADD_COMMENT = Constants.UrlConfig.GET_SERVER_ROOT_URL()
			+ "exter.shtml?serviceType=1015";

	/** 发布随手拍（图片上传后） */
	public static String URL_SHOOT_SEND = Constants.UrlConfig.GET_SERVER_ROOT_URL()
			+ "exter.shtml?serviceType=1040";

	/** 随手拍列表：最新、最热、我的 */
	public static String URL_SHOOT_LIST = Constants.UrlConfig.GET_SERVER_ROOT_URL()
			+ "exter.shtml?serviceType=1041";

	/** 随手拍的评论列表 */
	public static String URL_SHOOT_COMMENTS = Constants.UrlConfig.GET_SERVER_ROOT_URL()
			+ "exter.shtml?serviceType=1042";
}
