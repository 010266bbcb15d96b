package cn.welravia.wisdom.datamgr;

import cn.welravia.config.Constants;

/**
 * 皮肤数据管理
 * 
 */
public class SkinMgr {

	/**
	 * 皮肤列表地址
	 */
	public static String URL_SKIN = Constants.UrlConfig.GET_SERVER_ROOT_URL()
			+ "exter.shtml?serviceType=1032";
}
