/*
 * Maps route keys to fully qualified activity class names; getValue returns null for any key
 * without an entry, K_COMMON included, so callers must handle a missing target.
 */
package cn.welravia.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 跳转类型
 * 
 */

public class RouterType {
	
	public static final String K_COMMON = "k_common";
	// 登录
	public static final String K_INNER_LOGIN = "inner_login";
	
	public static final String K_INNER_SHARE = "inner_share_friends";
	
	private static Map<String, String> routerMap = new HashMap<String,String>();
	static{
		/*初始化routerMap*/
		
		
		routerMap.put(K_INNER_LOGIN, "cn.welravia.wisdom.city.LoginActivity");
		
		routerMap.put(K_INNER_SHARE, "cn.welravia.wisdom.city.SMSShareActivity");
	}
	
	public static String getValue(String key){
		return routerMap.get(key);
	}
}
