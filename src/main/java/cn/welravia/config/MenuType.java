package cn.welravia.config;

/**
 * 菜单类型，与服务器菜单数据（item_type、app_catalog、通知category）的取值一致；
 * 本地替代服务器的菜单数据使用同样的取值。
 */
public final class MenuType {
	
	/**
	 * wap页面
	 */
	public static final String WAP = "1";
	
	/**
	 * 本地客户端功能
	 */
	public static final String NATIVE_APP = "2";
	
	/**
	 * 外部应用
	 */
	public static final String EXTERNAL_APP = "3";
	
	/**
	 * 分类以列表方式显示
	 */
	public static final String MENU_CATALOG_LIST = "4";
	
	/**
	 * Values are strings, so compare with equals rather than ==.
	 */
	private MenuType() {
	}
}
