package cn.welravia.wisdom.entity;

/**
 * 服务器下发的客户端配置
 */
public class ConfigParams {

	// 消息轮询间隔（分钟）
	private String ANDROID_TIMER;
	// 图片根地址
	private String BASE_URL;
	// 菜单分享链接
	private String menuShareUrl;
	// 菜单分享内容
	private String menuShareContent;

	/**
	 * A string of minutes that callers must parse, e.g. "15" for fifteen minutes.
	 */
	public String getANDROID_TIMER() {
		return ANDROID_TIMER;
	}

	public String getBASE_URL() {
		return BASE_URL;
	}

	public String getMenuShareUrl() {
		return menuShareUrl;
	}

	public String getMenuShareContent() {
		return menuShareContent;
	}
}
